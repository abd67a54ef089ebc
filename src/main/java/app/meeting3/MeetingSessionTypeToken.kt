/*
 * Kodein type token for MeetingSession, used to bind or look it up in DI.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.meeting3

import com.amazonaws.services.chime.sdk.meetings.session.MeetingSession
import org.kodein.type.TypeReference

class MeetingSessionTypeToken : TypeReference<MeetingSession>()
