package app.auth2

class FetchDocumentById(
  private val repository: AuthTokenRefresher,
  private val documentId: String,
) {
  /**
   * Bytes come back as received; a null result is passed through.
   */
  suspend operator fun invoke(): ByteArray? {
    return repository.tokenApi.downloadDocumentRequestPdf(documentId)
  }
}
