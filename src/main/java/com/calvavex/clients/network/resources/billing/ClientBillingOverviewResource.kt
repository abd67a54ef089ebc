package com.calvavex.clients.network.resources.billing

import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * What the client owes: the balance due over open invoices and statements, and how many of each.
 */
@JsonApi(type = "clientBillingOverviews")
class ClientBillingOverviewResource(
    val balanceDue: Double? = null,
    val unallocatedPaymentAmount: Double? = null,
    val invoicesCount: Int? = null,
    val statementsCount: Int? = null,
    val superbillsCount: Int? = null
) : Resource()
