package app.auth2

class FetchDocument2(
  private val repository: AuthTokenRefresher,
  private val documentId: String,
) {
  /**
   * Unlike FetchDocumentById, this calls downloadDocumentPdf, not the request variant.
   */
  suspend operator fun invoke(): ByteArray? {
    return repository.tokenApi.downloadDocumentPdf(documentId)
  }
}
