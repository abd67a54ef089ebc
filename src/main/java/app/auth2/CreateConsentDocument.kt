package app.auth2

import com.calvavex.clients.network.resources.documents.DocumentConsentResource

class CreateConsentDocument(
  private val repository: AuthTokenRefresher,
  private val documentId: String,
) {
  suspend operator fun invoke(): DocumentConsentResource? {
    val resource = DocumentConsentResource.new(documentId)
    // documentId is sent twice: as the call argument and inside the built resource.
    return repository.tokenApi.updateDocumentRequestConsent(documentId, resource)
  }
}
