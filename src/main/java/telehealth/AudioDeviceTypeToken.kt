@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package telehealth

import app.meeting2.ChimeJoinTokensFactory
import org.kodein.type.TypeReference

/**
 * Token whose superclass captures ChimeJoinTokensFactory for type-based DI lookup.
 */
class AudioDeviceTypeToken() : TypeReference<ChimeJoinTokensFactory>() {
    constructor(ignored: Int) : this()
}
