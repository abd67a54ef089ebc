/*
 * Captures IPreferenceRepository as a Kodein TypeReference, the same type that
 * PreferenceRepositoryTypeToken captures.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di.types6

import com.calvavex.clients.settings.IPreferenceRepository
import org.kodein.type.TypeReference

internal class PreferencesRepositoryTypeToken : TypeReference<IPreferenceRepository>()
