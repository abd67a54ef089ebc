/*
 * Kodein type token for the concrete PreferenceRepository, distinct from the IPreferenceRepository
 * tokens.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package network

import org.kodein.type.TypeReference

import com.calvavex.clients.settings.PreferenceRepository

class PreferenceRepositoryTypeToken : TypeReference<PreferenceRepository>()
