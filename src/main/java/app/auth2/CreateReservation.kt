/*
 * Builds a reservation resource from four strings and sends it through the ApiManager's token API,
 * returning the raw response untyped as Any?.
 */
package app.auth2

import com.calvavex.clients.network.resources.ReservationsResource

class CreateReservation(
        private val service: ApiManager,
        private val first: String,
        private val second: String
,
        private val third: String,
        private val fourth: String
) {
    suspend operator fun invoke(): Any? {
        val api = service.tokenApi
        val resource = ReservationsResource.new_(first, second, third, fourth)
        return api.createReservation(resource)
    }
}
