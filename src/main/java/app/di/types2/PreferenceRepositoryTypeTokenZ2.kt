/*
 * Kodein type token that captures IPreferenceRepository through TypeReference; the extra Int
 * constructor ignores its argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di.types2

import com.calvavex.clients.settings.IPreferenceRepository
import org.kodein.type.TypeReference

internal class PreferenceRepositoryTypeTokenZ2(): TypeReference<IPreferenceRepository>() {
    @Suppress("UNUSED_PARAMETER")
    constructor(i: Int) : this()
}
