/*
 * Kodein TypeReference token for IPreferenceRepository; the Int constructor delegates to the
 * no-argument constructor.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di

import com.calvavex.clients.settings.IPreferenceRepository
import org.kodein.type.TypeReference

class PreferenceRepositoryTypeToken() : TypeReference<IPreferenceRepository>() {
    constructor(i: Int) : this()
}
