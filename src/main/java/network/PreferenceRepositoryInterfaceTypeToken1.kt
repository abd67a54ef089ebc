/*
 * Kodein type token for the IPreferenceRepository interface, captured as TypeReference's generic
 * argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package network

import org.kodein.type.TypeReference

import com.calvavex.clients.settings.IPreferenceRepository

class PreferenceRepositoryInterfaceTypeToken1 : TypeReference<IPreferenceRepository>()
