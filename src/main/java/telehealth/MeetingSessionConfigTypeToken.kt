/*
 * Captures the Chime SDK's MeetingSessionConfiguration as a Kodein TypeReference, so its generic
 * type can key DI lookups.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package telehealth

import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionConfiguration
import org.kodein.type.TypeReference

class MeetingSessionConfigTypeToken() : TypeReference<MeetingSessionConfiguration>() {
    constructor(ignored: Int) : this()
}
