/*
 * Captures BillingRepository as a Kodein TypeReference for the lookup in
 * provideCardBillingHandler.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package billing.card

import app.billing2.BillingRepository
import org.kodein.type.TypeReference as r_2

class ProfileTypeToken() : r_2<BillingRepository>() {
    constructor(ignored: Int) : this()
}
