package app.billing2

import app.billing7.DocumentType
import app.auth2.AuthTokenRefresher
import app.auth2.FetchCapitalized

class FetchInvoiceJob(
    private val owner: BillingRepository,
    private val request: DocumentType,
    private val key: String,
) {
    suspend operator fun invoke(): ResultOf<String> {
        // The cast throws ClassCastException unless apiManager is an AuthTokenRefresher. Request
        // and key pass through unchanged.
        val api = owner.apiManager as AuthTokenRefresher
        return api.retryWithDefaults(block = FetchCapitalized(api, request, key))
    }
}
