/*
 * Loads the document requests, with no filter arguments, and returns them as a typed JSON:API
 * array document.
 */
package app.auth2

import com.calvavex.clients.network.resources.documents.DocumentRequestResource

import moe.banana.jsonapi2.ArrayDocument

class FetchDocumentIndex(
  private val repository: ApiManager,
) {
  suspend operator fun invoke(): ArrayDocument<DocumentRequestResource> {
    val document = repository.tokenApi.getDocumentRequests()
    return document.asArrayDocument()
  }
}
