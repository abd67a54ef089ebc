package com.calvavex.clients.network.resources

import moe.banana.jsonapi2.HasOne
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * An e-mail's access to a practice's portal, opening as [client]; the licence agreement must be
 * accepted once per access; [hidden] when the client hid the practice.
 */
@JsonApi(type = "clientAccesses")
data class ClientAccessResource(
    val email: String? = null,
    val eulaAgreementAccepted: Boolean? = null,
    val hidden: Boolean? = null,
    val client: HasOne<ClientResources>? = null
) : Resource()
