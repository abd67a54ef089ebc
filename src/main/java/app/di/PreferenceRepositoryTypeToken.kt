package app.di

import com.calvavex.clients.settings.IPreferenceRepository
import org.kodein.type.r_2 as TypeReference

/**
 * Kodein type token for IPreferenceRepository; the Int argument is ignored.
 */
class PreferenceRepositoryTypeToken() : TypeReference<IPreferenceRepository>() {
    constructor(i: Int) : this()
}
