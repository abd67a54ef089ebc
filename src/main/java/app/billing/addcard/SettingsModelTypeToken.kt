/*
 * Extends Kodein's TypeReference so that BillingRepository is kept as its generic argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.billing.addcard

import app.billing2.BillingRepository
import org.kodein.type.TypeReference as r_2

class SettingsModelTypeToken() : r_2<BillingRepository>() {
    constructor(i: Int) : this()
}
