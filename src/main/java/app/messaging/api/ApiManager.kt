package app.messaging.api

import app.result.Result
import com.calvavex.clients.repository.base.ResultWrapper
import com.calvavex.messaging.common.model.Contact
import com.calvavex.messaging.common.model.Profile
import com.calvavex.messaging.common.network.JSONApiRequestParameters

/**
 * The messaging API calls of the app, with the retry they share.
 */
interface ApiManager {

    fun getApi(): MessagingApi

    /**
     * Runs [call] up to [maxRetries] times while it fails with an IOException. The outcome comes
     * back wrapped: the last failure with its HTTP status code, if it had one.
     */
    suspend fun <T> retryOnAuthFailure(maxRetries: Int, call: suspend ApiManager.() -> T): ResultWrapper<T>

    /**
     * Runs [call] as [retryOnAuthFailure] does, with the outcome as a [Result].
     */
    suspend fun <T> performRequest(maxRetries: Int, call: suspend () -> T): Result

    /**
     * The signed-in client's messaging profile.
     */
    suspend fun profileFetch(): Profile

    /**
     * The contacts that [parameters] select; the couples they name are among the included ones.
     */
    suspend fun getContacts(parameters: JSONApiRequestParameters): List<Contact>
}
