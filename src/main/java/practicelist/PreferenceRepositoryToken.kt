/*
 * Captures IPreferenceRepository as a Kodein TypeReference so its generic type survives erasure at
 * runtime.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package practicelist

import com.calvavex.clients.settings.IPreferenceRepository
import org.kodein.type.TypeReference

internal class PreferenceRepositoryToken : TypeReference<IPreferenceRepository>()
