/*
 * Subclasses Kodein's TypeReference so the full IPreferenceRepository type is captured for
 * type-keyed lookups.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di.types6

import com.calvavex.clients.settings.IPreferenceRepository
import org.kodein.type.TypeReference

internal class PreferenceRepositoryTypeToken : TypeReference<IPreferenceRepository>()
