/*
 * Kodein type token for MeetingSessionConfiguration, used to bind or look it up in DI.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.meeting3

import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionConfiguration
import org.kodein.type.TypeReference

class MeetingSessionConfigurationTypeToken : TypeReference<MeetingSessionConfiguration>()
