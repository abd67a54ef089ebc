/*
 * Fetches clinicians through the token API and parses the response as an array document of
 * ClinicianResource.
 */
package app.auth2

import com.calvavex.clients.network.resources.ClinicianResource

class FetchDefault(
        private val service: ApiManager
) {
    suspend operator fun invoke(): Any? {
        val api = service.tokenApi
        return api.getClinicians().asArrayDocument<ClinicianResource>()
    }
}
