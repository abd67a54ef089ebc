@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.billing.typetokens

import com.calvavex.clients.settings.IPreferenceRepository
import org.kodein.type.TypeReference

/**
 * Subclassing keeps the IPreferenceRepository type argument available at runtime for Kodein.
 */
class PreferenceRepositoryTypeTokenB : TypeReference<IPreferenceRepository>()
