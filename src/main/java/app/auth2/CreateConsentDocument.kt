/*
 * Sends a consent update for one document request and returns the raw response body.
 */
package app.auth2

import com.calvavex.clients.network.resources.documents.DocumentConsentResource

class CreateConsentDocument(
  private val repository: ApiManager,
  private val documentId: String,
) : suspend () -> okhttp3.ResponseBody {
  override suspend operator fun invoke(): okhttp3.ResponseBody {
    val resource = DocumentConsentResource.new(documentId)
    // The id is passed both as the call argument and inside the resource.
    return repository.tokenApi.updateDocumentRequestConsent(documentId, resource)
  }
}
