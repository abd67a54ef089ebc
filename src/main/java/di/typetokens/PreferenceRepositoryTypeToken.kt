/*
 * Super type token that carries IPreferenceRepository, so Kodein can read it at runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package di.typetokens

import com.calvavex.clients.settings.IPreferenceRepository
import org.kodein.type.TypeReference

class PreferenceRepositoryTypeToken() : TypeReference<IPreferenceRepository>() {
    constructor(i: Int) : this()
}
