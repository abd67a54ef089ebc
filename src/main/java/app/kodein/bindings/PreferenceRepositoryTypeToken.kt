/*
 * Captures IPreferenceRepository as a Kodein TypeReference, so its superType can feed a generic
 * typeToken lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.kodein.bindings

import com.calvavex.clients.settings.IPreferenceRepository
import org.kodein.type.TypeReference

class PreferenceRepositoryTypeToken : TypeReference<IPreferenceRepository>()
