package app.kodein.bindings

import com.calvavex.clients.settings.IPreferenceRepository
import org.kodein.type.r_2 as TypeReference

/**
 * Runtime-preserved type token for resolving IPreferenceRepository from the container.
 */
class PreferenceRepositoryTypeToken : TypeReference<IPreferenceRepository>()
