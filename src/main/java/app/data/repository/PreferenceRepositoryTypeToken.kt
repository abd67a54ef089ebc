/*
 * Captures the IPreferenceRepository interface as a Kodein TypeReference, so its generic type
 * survives erasure.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.data.repository

import com.calvavex.clients.settings.IPreferenceRepository
import org.kodein.type.TypeReference

internal class PreferenceRepositoryTypeToken : TypeReference<IPreferenceRepository>() {

}
