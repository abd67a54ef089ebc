/*
 * Captures IPreferenceRepository as a Kodein TypeReference for the lookup in
 * provideCardBillingHandler. The Int constructor ignores its argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package billing.card

import com.calvavex.clients.settings.IPreferenceRepository
import org.kodein.type.TypeReference as r_2

class PreferenceRepositoryTypeToken() : r_2<IPreferenceRepository>() {
    constructor(ignored: Int) : this()
}
