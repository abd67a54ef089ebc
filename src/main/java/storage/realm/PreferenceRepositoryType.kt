/*
 * Kodein generic type token for IPreferenceRepository; its Int constructor just delegates to the
 * no-argument one.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package storage.realm

import com.calvavex.clients.settings.IPreferenceRepository
import org.kodein.type.TypeReference

class PreferenceRepositoryType() : TypeReference<IPreferenceRepository>() {
    constructor(ignored: Int) : this()
}
