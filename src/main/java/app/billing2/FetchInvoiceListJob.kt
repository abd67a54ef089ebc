/*
 * Lists up to count billing items for a DocumentType and key.
 */
package app.billing2

import app.billing7.DocumentType
import com.calvavex.clients.network.resources.billing.BillingItemResource
import app.auth2.ApiManager

class FetchInvoiceListJob(
    private val owner: BillingRepository,
    private val request: DocumentType,
    private val key: String,
    private val count: Int,
) {
    suspend operator fun invoke(): ResultOf<List<BillingItemResource>> {
        val api: ApiManager = owner.apiManager
        // Unlike its sibling jobs, this calls ApiManager.fetchInvoiceListJob directly instead of
        // passing a block to retryWithDefaults.
        return api.fetchInvoiceListJob(request, key, count)
    }
}
