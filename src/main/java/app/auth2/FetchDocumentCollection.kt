/*
 * Fetches the CPT code list for one id through the token API and converts the reply to a typed
 * array document.
 */
package app.auth2

import com.calvavex.clients.network.resources.CptCodeResource

import moe.banana.jsonapi2.ArrayDocument

class FetchDocumentCollection(
  private val repository: ApiManager,
  private val documentId: String,
) {
  suspend operator fun invoke(): ArrayDocument<CptCodeResource> {
    val document = repository.tokenApi.getCptCodes(documentId)
    return document.asArrayDocument()
  }
}
