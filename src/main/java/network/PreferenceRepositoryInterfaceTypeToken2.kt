/*
 * Second TypeReference subclass for IPreferenceRepository, capturing the interface type rather
 * than PreferenceRepository.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package network

import org.kodein.type.TypeReference

import com.calvavex.clients.settings.IPreferenceRepository

class PreferenceRepositoryInterfaceTypeToken2 : TypeReference<IPreferenceRepository>()
