package app.auth2

class FetchDocumentSummary(
  private val repository: AuthTokenRefresher,
  private val documentId: String,
) {
  /**
   * The AuthorizedDocument result is returned as is, including null.
   */
  suspend operator fun invoke(): AuthorizedDocument? {
    return repository.tokenApi.getAuthorizedDocumentRequestUrl(documentId)
  }
}
