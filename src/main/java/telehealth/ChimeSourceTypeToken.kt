/*
 * Captures the generic type ChimeSessionConfigMapper as a Kodein TypeReference, usable for DI
 * lookups.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package telehealth

import app.meeting2.ChimeSessionConfigMapper
import org.kodein.type.TypeReference

class ChimeSourceTypeToken() : TypeReference<ChimeSessionConfigMapper>() {
    constructor(ignored: Int) : this()
}
