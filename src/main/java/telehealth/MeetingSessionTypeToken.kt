/*
 * Captures the Chime SDK's MeetingSession as a Kodein TypeReference, so its type can key DI
 * lookups.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package telehealth

import com.amazonaws.services.chime.sdk.meetings.session.MeetingSession
import org.kodein.type.TypeReference

class MeetingSessionTypeToken() : TypeReference<MeetingSession>() {
    constructor(ignored: Int) : this()
}
