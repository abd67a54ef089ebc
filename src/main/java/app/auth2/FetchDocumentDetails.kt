/*
 * Requests slots through the token API, passing the label and five strings by position in
 * constructor order, and parses the reply as an array document of SlotsResource.
 */
package app.auth2

import com.calvavex.clients.network.resources.slots.SlotsResource

class FetchDocumentDetails(
        private val service: ApiManager,
        private val label: String,
        private val first: String,
        private val second: String,
        private val third: String,
        private val fourth: String,
        private val fifth: String

) {
    suspend operator fun invoke(): Any? {
        val api = service.tokenApi
        return api.getSlots(
                label, first, second, third, fourth, fifth
        ).asArrayDocument<SlotsResource>()

    }
}
