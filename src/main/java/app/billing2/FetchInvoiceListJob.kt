package app.billing2

import app.billing7.DocumentType
import app.auth2.AuthTokenRefresher

class FetchInvoiceListJob(
    private val owner: BillingRepository,
    private val request: DocumentType,
    private val key: String,
    private val count: Int,
) {
    suspend operator fun invoke(): ResultOf<DataPayload.List<String>> {
        val api = owner.apiManager as AuthTokenRefresher
        // Calls listInvoices directly, not through retryWithDefaults as the other billing jobs do.
        return api.listInvoices(request, key, count)
    }
}
