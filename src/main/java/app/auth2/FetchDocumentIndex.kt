package app.auth2

import moe.banana.jsonapi2.ArrayDocument

class FetchDocumentIndex(
  private val repository: AuthTokenRefresher,
) {
  /**
   * No arguments, so every call requests the same document-request list.
   */
  suspend operator fun invoke(): ArrayDocument<DocumentRequest> {
    val document = repository.tokenApi.getDocumentRequests()
    return document.asArrayDocument()
  }
}
