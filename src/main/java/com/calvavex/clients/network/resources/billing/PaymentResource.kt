package com.calvavex.clients.network.resources.billing

import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * A card payment of [amount]: with a new card's token ([customCardToken], kept on file when
 * [saveCard]) or a saved card ([cardId]); [invoiceItemPayments] say which invoices it pays
 * ({"invoiceId", "amount"} each).
 */
@JsonApi(type = "payments")
class PaymentResource(
    val amount: Double? = null,
    val cardId: String? = null,
    val customCardToken: String? = null,
    val customStripeCardId: String? = null,
    val name: String? = null,
    val last4: String? = null,
    val brand: String? = null,
    val expMonth: String? = null,
    val expYear: String? = null,
    val saveCard: Boolean? = null,
    val invoiceItemPayments: List<Map<String, Any>>? = null
) : Resource()
