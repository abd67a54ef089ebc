/*
 * Kodein TypeReference that captures IPreferenceRepository; the Int constructor ignores its
 * argument and delegates.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di.types4

import com.calvavex.clients.settings.IPreferenceRepository
import org.kodein.type.TypeReference

class PreferenceRepositoryTypeToken() : TypeReference<IPreferenceRepository>() {
    constructor(i: Int) : this()
}
