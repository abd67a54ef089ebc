/*
 * Another Kodein type token for IPreferenceRepository, kept as a class separate from
 * TypeTokenPreferenceRepository.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.data.repository

import com.calvavex.clients.settings.IPreferenceRepository
import org.kodein.type.TypeReference

class TypeTokenSettings : TypeReference<IPreferenceRepository>()
