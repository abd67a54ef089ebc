/*
 * Subclasses Kodein's TypeReference so that BillingPaymentService is carried as its type argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.billing.addcard

import app.pagination.BillingPaymentService
import org.kodein.type.TypeReference as r_2

class CardViewModelTypeToken() : r_2<BillingPaymentService>() {
    constructor(i: Int) : this()
}
