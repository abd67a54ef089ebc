/*
 * Captures StartMeetingUseCase as a Kodein TypeReference whose superType can key a DI lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package telehealth

import app.meeting2.StartMeetingUseCase
import org.kodein.type.TypeReference

class ChimeStateTypeToken() : TypeReference<StartMeetingUseCase>() {
    constructor(ignored: Int) : this()
}
