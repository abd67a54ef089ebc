/*
 * A Kodein type token that captures the IPreferenceRepository interface for container lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.data.repository

import com.calvavex.clients.settings.IPreferenceRepository
import org.kodein.type.TypeReference

class TypeTokenPreferenceRepository : TypeReference<IPreferenceRepository>()
