package com.calvavex.clients.network.resources.billing

import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * A saved card: created from a card token with its display details, or updated by id to become
 * the default. [isDefault] is sent as the text "true" or "false".
 */
@JsonApi(type = "cards")
data class ClientCardResource(
    val customCardToken: String? = null,
    val customStripeCardId: String? = null,
    val name: String? = null,
    val expMonth: String? = null,
    val expYear: String? = null,
    val last4: String? = null,
    val brand: String? = null,
    val isDefault: String? = null
) : Resource() {

    companion object {
        fun new(id: String, isDefault: Boolean) =
            ClientCardResource(isDefault = isDefault.toString()).also { it.id = id }

        fun new(customCardToken: String, customStripeCardId: String, name: String, expMonth: String,
                expYear: String, last4: String, brand: String, isDefault: String) =
            ClientCardResource(customCardToken, customStripeCardId, name, expMonth, expYear, last4, brand, isDefault)
    }
}
