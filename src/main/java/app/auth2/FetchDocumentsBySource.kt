/*
 * Fetches billing items filtered by a document type, an identifier and a result limit, and returns
 * them as a typed array document.
 */
package app.auth2

import com.calvavex.clients.network.resources.billing.BillingItemResource

import app.billing7.DocumentType
import moe.banana.jsonapi2.ArrayDocument

class FetchDocumentsBySource(
  private val repository: ApiManager,
  private val requestSource: DocumentType,
  private val identifier: String,
  private val limit: Int,
) {
  suspend operator fun invoke(): ArrayDocument<BillingItemResource> {
    val document = repository.tokenApi.getBillingItems(
      requestSource.value,
      identifier,
      limit
    )
    return document.asArrayDocument()
  }
}
