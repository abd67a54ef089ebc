package app.auth2

import moe.banana.jsonapi2.ArrayDocument

class FetchDocumentCollection(
  private val repository: AuthTokenRefresher,
  private val documentId: String,
) {
  /**
   * The documentId is the only argument to the CPT-code request.
   */
  suspend operator fun invoke(): ArrayDocument<CptCode> {
    val document = repository.tokenApi.getCptCodes(documentId)
    return document.asArrayDocument()
  }
}
