@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.meeting.session

import app.meeting2.StopMeetingUseCase

/**
 * Kodein type token capturing the generic type StopMeetingUseCase for lookups.
 */
class ConnectionStateType : org.kodein.type.TypeReference<StopMeetingUseCase>()
