/*
 * Submits a payment described only by line items and a note, with no card, currency or save flag,
 * through SubmitPaymentMeta under retryWithDefaults.
 */
package app.billing2

import app.auth2.AuthTokenRefresher
import app.auth2.SubmitPaymentMeta
import java.util.ArrayList

class SubmitLineItemsJob(
    private val owner: BillingRepository,
    private val amount: Double,
    private val note: String,
    private val lineItems: ArrayList<APIInvoiceLineItem>,
) {
    suspend operator fun invoke(): ResultOf<Payment> {
        // The cast throws ClassCastException when the repository's apiManager is not an
        // AuthTokenRefresher.
        val api = owner.apiManager as AuthTokenRefresher
        return api.retryWithDefaults(
            block = SubmitPaymentMeta(
                amount, "", false, null, note, lineItems, api
            )
        )
    }
}
