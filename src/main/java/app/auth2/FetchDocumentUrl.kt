package app.auth2

import com.calvavex.clients.network.resources.AuthorizedUrlResource

/**
 * The signed address at which the client fills in the document request [id] on the web.
 */
class FetchDocumentUrl(private val apiManager: ApiManager, private val id: String) : suspend () -> AuthorizedUrlResource {
    override suspend fun invoke(): AuthorizedUrlResource = apiManager.getApi().getAuthorizedDocumentRequestUrl(id)
}
