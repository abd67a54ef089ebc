/*
 * Serves the messaging calls through one Retrofit service, which is cached together with the
 * endpoint it was built for and rebuilt only when that endpoint changes. Each request passes
 * through signRequest, which adds a bearer header from the token stored at send time.
 * retryOnAuthFailure repeats a call after an IOException and wraps the outcome. performRequest
 * turns that wrapper into a Result, and profileFetch and getContacts run their call objects with
 * this manager.
 */
package app.messaging.api

import app.result.Failure
import app.result.Result
import app.result.Success
import com.calvavex.clients.repository.base.ResultWrapper
import com.calvavex.clients.settings.IPreferenceRepository
import com.calvavex.messaging.common.model.Contact
import com.calvavex.messaging.common.model.Profile
import com.calvavex.messaging.common.network.JSONApiRequestParameters
import com.squareup.moshi.Moshi
import moe.banana.jsonapi2.JsonApiConverterFactory
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.HttpException
import retrofit2.Retrofit
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * The [ApiManager] on the messaging REST API, at the endpoint the settings hold when a call starts,
 * signed with the stored messaging token.
 */
class MessagingApiManager(
    private val preferenceRepository: IPreferenceRepository,
    private val moshi: Moshi
) : ApiManager {

    /**
     * The base URL paired with the service built for it; null until the first getApi call.
     */
    private var api: Pair<String, MessagingApi>? = null

    /**
     * Built again whenever the endpoint changed since the last call.
     */
    @Synchronized
    override fun getApi(): MessagingApi {
        val baseUrl = preferenceRepository.messagingApiOriginEndpoint
        // The cached service is reused only while the stored endpoint still equals the one it was
        // built with.
        api?.let { (url, built) -> if (url == baseUrl) return built }
        val httpClient = OkHttpClient.Builder()
            .addInterceptor(::signRequest)
            .connectTimeout(1, TimeUnit.MINUTES)
            .readTimeout(1, TimeUnit.MINUTES)
            .build()
        val built = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(httpClient)
            .addConverterFactory(JsonApiConverterFactory.create(moshi))
            .build()
            .create(MessagingApi::class.java)
        // Cached only after the build succeeds, so a baseUrl that Retrofit rejects leaves the
        // previous pair in place.
        api = baseUrl to built
        return built
    }

    override suspend fun <T> retryOnAuthFailure(maxRetries: Int, call: suspend ApiManager.() -> T): ResultWrapper<T> {
        try {
            // With maxRetries 3, the first two attempts swallow an IOException and the third runs
            // after the loop, where its IOException reaches the outer catch. A maxRetries of 1 or
            // less skips the loop and makes a single attempt.
            repeat(maxRetries - 1) {
                try {
                    return ResultWrapper.Success(call())
                } catch (e: IOException) {
                    // The next attempt runs at once.
                }
            }
            return ResultWrapper.Success(call())
        } catch (e: HttpException) {
            // An HttpException from any attempt stops retrying at once and keeps its status code;
            // other exceptions propagate to the caller.
            return ResultWrapper.Failure(e, e.code())
        } catch (e: IOException) {
            return ResultWrapper.Failure(e, null)
        }
    }

    override suspend fun <T> performRequest(maxRetries: Int, call: suspend () -> T): Result =
        when (val result = retryOnAuthFailure(maxRetries) { call() }) {
            is ResultWrapper.Success -> Success(result.value)
            is ResultWrapper.Failure -> Failure(result.exception, result.code)
        }

    override suspend fun profileFetch(): Profile = ProfileFetchCall(this)()

    override suspend fun getContacts(parameters: JSONApiRequestParameters): List<Contact> =
        ContactsWithIncludesFetchCall(this, parameters)()

    /**
     * Requests go unsigned while no messaging token is stored.
     */
    private fun signRequest(chain: Interceptor.Chain): Response {
        // The token is read on every request, so a newly stored token applies without rebuilding
        // the client.
        val token = preferenceRepository.messagingTokenInfo?.messagingToken ?: return chain.proceed(chain.request())
        return chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
    }
}
