package com.calvavex.clients.network.resources

import com.calvavex.clients.network.resources.billing.BillingItemResource
import com.calvavex.clients.network.resources.billing.ClientBillingOverviewResource
import com.calvavex.clients.network.resources.billing.ClientCardResource
import moe.banana.jsonapi2.HasMany
import moe.banana.jsonapi2.HasOne
import moe.banana.jsonapi2.JsonApi

/**
 * The client as GET clients/{id} returns it. It shares the "clients" type with [ClientResources],
 * whose lower priority makes it the class read for that type elsewhere. With include, it links
 * the client's billing overview, unpaid invoices and saved cards.
 */
@JsonApi(type = "clients", priority = 200)
class ClientsRes(
    val clientBillingOverview: HasOne<ClientBillingOverviewResource>? = null,
    val unpaidInvoices: HasMany<BillingItemResource>? = null,
    val cards: HasMany<ClientCardResource>? = null
) : ClientResources()
