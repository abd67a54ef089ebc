package app.data.repository

import app.auth2.ApiManager
import com.calvavex.clients.network.resources.documents.DocumentRequestResource

/**
 * The client's document requests, of every kind, as the portal lists them.
 */
class FetchDocumentRequests(private val apiManager: ApiManager) {
    suspend operator fun invoke(): List<DocumentRequestResource> =
        apiManager.getApi().getDocumentRequests().asArrayDocument<DocumentRequestResource>().toList()
}
