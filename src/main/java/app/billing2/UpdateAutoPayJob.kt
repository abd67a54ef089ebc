/*
 * Turns autopay on or off for one card by running an UpdateClientCard block through
 * retryWithDefaults and returning the updated card.
 */
package app.billing2

import app.billing7.CardAttributes
import app.auth2.ApiManager
import app.auth2.UpdateClientCard

class UpdateAutoPayJob(
    private val owner: BillingRepository,
    private val model: CardAttributes,
    private val enabled: Boolean,
) {
    suspend operator fun invoke(): ResultOf<ApiClientCreditCard> {
        val api: ApiManager = owner.apiManager
        return api.retryWithDefaults(block = UpdateClientCard(api, model, enabled))
    }
}
