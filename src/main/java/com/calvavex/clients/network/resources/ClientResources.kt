package com.calvavex.clients.network.resources

import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * A client of a practice, as sessions and environments link it. [createdAt] is the raw ISO-8601
 * text.
 */
@JsonApi(type = "clients")
open class ClientResources(
    val firstName: String? = null,
    val lastName: String? = null,
    val preferredName: String? = null,
    val createdAt: String? = null,
    val hashedId: String? = null,
    val messagingEnabled: Boolean? = null,
    val hasNewDocuments: Boolean? = null,
    val hasNewAnnouncements: Boolean? = null,
    val hasNewMessages: Boolean? = null,
    val hasNewInvoices: Boolean? = null,
    val billingDocumentsAccess: Boolean? = null
) : Resource()
