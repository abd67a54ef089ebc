/*
 * Fetches the clinician list through the token API and returns it as a typed JSON:API array
 * document.
 */
package app.auth2

import com.calvavex.clients.network.resources.ClinicianResource

import moe.banana.jsonapi2.ArrayDocument

class FetchAllDocuments(
  private val repository: ApiManager,
) {
  suspend operator fun invoke(): ArrayDocument<ClinicianResource> {
    val document = repository.tokenApi.getClinicians()
    return document.asArrayDocument()
  }
}
