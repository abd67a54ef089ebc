/*
 * Captures CardBillingHandler as a Kodein TypeReference, the aliased type in
 * registerCardBillingHandler.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package billing.card

import app.billing3.CardBillingHandler
import org.kodein.type.TypeReference as r_2

class ModelListTypeToken() : r_2<CardBillingHandler>() {
    constructor(ignored: Int) : this()
}
