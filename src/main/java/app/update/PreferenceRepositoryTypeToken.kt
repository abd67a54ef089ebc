/*
 * Subclassing Kodein's TypeReference keeps IPreferenceRepository's full type available at runtime
 * for dependency lookups.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.update

import com.calvavex.clients.settings.IPreferenceRepository
import org.kodein.type.TypeReference

class PreferenceRepositoryTypeToken() : TypeReference<IPreferenceRepository>() {
    constructor(marker: Int) : this()
}
