/*
 * Fetches a single client credit card by id by running a FetchClientCard block through the
 * repository ApiManager's retryWithDefaults.
 */
package app.billing2

import app.auth2.ApiManager
import app.auth2.FetchClientCard

class FetchCardJob(
    private val owner: BillingRepository,
    private val cardId: String,
) {
    suspend operator fun invoke(): ResultOf<ApiClientCreditCard> {
        val api: ApiManager = owner.apiManager
        return api.retryWithDefaults(
            block = FetchClientCard(
                api,
                cardId,
            )
        )
    }
}
