/*
 * Fetches the client billing overview, with its unpaid invoices and cards requested in the same
 * call. It builds a FetchDocumentsQuery and runs it through the ApiManager's retryWithDefaults.
 */
package app.billing2

import app.auth2.ApiManager
import app.auth2.FetchDocumentsQuery
import com.calvavex.messaging.common.network.JSONApiRequestParameters

class FetchBillingOverviewJob(
    private val owner: BillingRepository,
    private val limit: Int,
) {
    suspend operator fun invoke(): ResultOf<BillingOverview> {
        val api: ApiManager = owner.apiManager
        // Each name passed to include asks for that related resource in the same JSON API
        // response.
        val parameters = JSONApiRequestParameters.Builder().include(
            "clientBillingOverview", "unpaidInvoices", "cards"
        ).build()
        return api.retryWithDefaults(block = FetchDocumentsQuery(api, limit, parameters))
    }
}
