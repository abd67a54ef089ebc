/*
 * Downloads the PDF for one document id and returns the raw OkHttp body for the caller to read.
 */
package app.auth2

class FetchDocument2(
  private val repository: ApiManager,
  private val documentId: String,
) : suspend () -> okhttp3.ResponseBody {
  override suspend operator fun invoke(): okhttp3.ResponseBody {
    return repository.tokenApi.downloadDocumentPdf(documentId)
  }
}
