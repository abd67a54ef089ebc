package app.di.types2

import com.calvavex.clients.settings.IPreferenceRepository
import org.kodein.type.r_2 as TypeReference

/**
 * This is another IPreferenceRepository token; its type argument matches
 * PreferenceRepositoryTypeTokenC.
 */
internal class PreferenceRepositoryTypeTokenS2(): TypeReference<IPreferenceRepository>() {
    @Suppress("UNUSED_PARAMETER")
    constructor(i: Int) : this()
}
