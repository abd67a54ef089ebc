/*
 * Bundles a preference repository and a string provider into one holder with read-only properties.
 */
package app.common

import com.calvavex.clients.settings.IPreferenceRepository
import strings.StringProvider

class ServiceHolder(
    val preferenceRepository: IPreferenceRepository,
    val stringProvider: StringProvider
)
