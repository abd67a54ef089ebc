/*
 * Captures the generic type IPreferenceRepository as a Kodein TypeReference; the Int constructor
 * ignores its argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.contact

import com.calvavex.clients.settings.IPreferenceRepository
import org.kodein.type.TypeReference

internal class PreferenceRepositoryTypeToken() : TypeReference<IPreferenceRepository>() {
    constructor(i: Int) : this()
}
