/*
 * Asks the token API for an authorized URL for one document request; the result may be null.
 */
package app.auth2

import com.calvavex.clients.network.resources.AuthorizedUrlResource

class FetchDocumentSummary(
  private val repository: ApiManager,
  private val documentId: String,
) {
  suspend operator fun invoke(): AuthorizedUrlResource? {
    return repository.tokenApi.getAuthorizedDocumentRequestUrl(documentId)
  }
}
