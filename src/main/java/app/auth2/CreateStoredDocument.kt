package app.auth2

import com.calvavex.clients.network.resources.documents.DocumentStoredResource

class CreateStoredDocument(
  private val repository: AuthTokenRefresher,
  private val documentId: String,
) {
  suspend operator fun invoke(): DocumentStoredResource? {
    // The resource carries the same documentId that is passed alongside it.
    val resource = DocumentStoredResource.new(documentId)
    return repository.tokenApi.updateDocumentRequestStored(documentId, resource)
  }
}
