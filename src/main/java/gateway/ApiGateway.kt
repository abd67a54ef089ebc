/*
 * Switches to the IO dispatcher, then hands the call to the API manager's retryWithDefaults. That
 * runs the call against the API returned by getApi and gives back a ResultWrapper.
 */
package gateway

import app.auth2.ApiManager
import com.calvavex.clients.core.di.dispatchers.ICoroutineDispatchers
import com.calvavex.clients.repository.base.ResultWrapper
import kotlinx.coroutines.withContext
import network.ClientPortalApi

/**
 * Runs portal calls with the signed-in session, off the main thread.
 */
class ApiGateway(val apiManager: ApiManager, private val dispatchers: ICoroutineDispatchers) {
    suspend fun <T> request(call: suspend ClientPortalApi.() -> T): ResultWrapper<T> =
        withContext(dispatchers.io()) { apiManager.retryWithDefaults(false) { apiManager.getApi().call() } }
}
