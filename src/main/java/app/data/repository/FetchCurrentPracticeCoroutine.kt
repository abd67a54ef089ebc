/*
 * A callable object that runs a SearchDocuments request for clientId through the environment
 * repository's ApiManager. The request asks for the current client, its options, its access
 * records with their nested client, and the current practice to be included. The refresh flag is
 * passed to retryWithDefaults as forceToken, and the call yields a ResultWrapper of
 * EnvironmentResource.
 */
package app.data.repository

import app.auth2.SearchDocuments
import com.calvavex.clients.network.resources.EnvironmentResource
import com.calvavex.clients.repository.base.ResultWrapper
import com.calvavex.messaging.common.network.JSONApiRequestParameters

class FetchCurrentPracticeCoroutine(
    private val repository: EnvironmentRepository,
    private val clientId: String,
    private val refresh: Boolean,
) : suspend () -> ResultWrapper<EnvironmentResource> {
    override suspend operator fun invoke() =
        repository.apiManager.retryWithDefaults(forceToken = refresh, block = SearchDocuments(
            apiManager = repository.apiManager,
            path = clientId,
            document = JSONApiRequestParameters.Builder().include(
                "currentClient",
                "currentClientOptions",
                "currentClientAccess",
                "currentClientAccess.client",
                "currentPractice"
            ).build()
        ))
}
