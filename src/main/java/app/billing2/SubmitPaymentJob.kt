/*
 * Pays for line items with a card by sending SubmitPaymentMeta through retryWithDefaults on the
 * repository's ApiManager, which must also be an AuthTokenRefresher.
 */
package app.billing2

import app.billing7.CardAttributes
import app.auth2.AuthTokenRefresher
import app.auth2.SubmitPaymentMeta

class SubmitPaymentJob(
    private val owner: BillingRepository,
    private val amount: Double,
    private val currency: String,
    private val paymentMethod: CardAttributes,
    private val saveForLater: Boolean,
    private val items: List<APIInvoiceLineItem>,
) {
    suspend operator fun invoke(): ResultOf<Payment> {
        val api = owner.apiManager as AuthTokenRefresher
        return api.retryWithDefaults(
            block = SubmitPaymentMeta(
                amount,
                currency,
                saveForLater,
                paymentMethod,
                null,
                items,
                api
            )
        )
    }
}
