package com.calvavex.clients.network.resources.billing

import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * An invoice, statement or superbill of the client ([thisType] "Invoice", "Statement" or
 * "Superbill"); amounts in the practice's currency, [date] as ISO-8601 text, [displayStatus] as
 * "paid", "unpaid" or "past due".
 */
@JsonApi(type = "billingItems")
class BillingItemResource(
    val displayName: String? = null,
    val isNewForClient: Boolean? = null,
    val date: String? = null,
    val cursorId: String? = null,
    val totalAmount: Double? = null,
    val remainingAmount: Double? = null,
    val displayStatus: String? = null,
    val thisType: String? = null
) : Resource()
