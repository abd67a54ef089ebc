/*
 * Downloads one billing document for a DocumentType and key, running FetchCapitalized through
 * retryWithDefaults and returning the body unparsed as an OkHttp ResponseBody.
 */
package app.billing2

import app.billing7.DocumentType
import app.auth2.ApiManager
import app.auth2.FetchCapitalized

class FetchInvoiceJob(
    private val owner: BillingRepository,
    private val request: DocumentType,
    private val key: String,
) {
    suspend operator fun invoke(): ResultOf<okhttp3.ResponseBody> {
        val api: ApiManager = owner.apiManager
        return api.retryWithDefaults(block = FetchCapitalized(api, request, key))
    }
}
