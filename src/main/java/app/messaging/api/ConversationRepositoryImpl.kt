/*
 * Fetches conversations, messages and users from the messaging API through a Retrofit service
 * created on first use. Each fetch builds JSON API query parameters and passes the network call to
 * retryOnAuthFailure, which tries again after I/O errors and refreshes the token when it was
 * rejected. The two lazy properties are the shared state, so all fetches reuse one Retrofit
 * instance and one service proxy.
 */
package app.messaging.api

import app.messaging.MessagingTokenManager
import com.google.gson.Gson
import com.calvavex.messaging.common.network.JSONApiRequestParameters
import com.calvavex.messaging.common.network.MessagingErrorInterceptor
import com.squareup.moshi.Moshi
import java.io.IOException
import messaging4.ApiEndpointProvider
import messaging4.MessagingTokenHolder
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Messaging API access that refreshes the messaging token and retries
 * when a request is rejected because of it.
 */
class ConversationRepositoryImpl(
    private val tokenResolver: MessagingTokenManager,
    private val apiEndpointProvider: ApiEndpointProvider,
    private val tokenStorage: MessagingTokenHolder,
    private val moshi: Moshi,
    private val gson: Gson
) : ApiManager {
    private companion object {
        /**
         * Page size requested by fetchRecentConversations, asking for up to 1000 recent
         * conversations in one response.
         */
        private const val CONVERSATIONS_LIST_LIMIT = 1000
        /**
         * Passed as maxRetries by every fetch, giving two guarded attempts and one final attempt
         * whose error reaches the caller.
         */
        private const val REFRESH_RETRY_LIMIT = 3
    }

    /**
     * The base URL is read once, on first access, so later changes in the provider do not reach
     * this instance.
     */
    private val sharedApi: Lazy<Retrofit> = lazy {
        Retrofit.Builder()
            .baseUrl(apiEndpointProvider.baseUrl)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
    }

    private val messagingApi: Lazy<MessagingApi> = lazy {
        sharedApi.value.create(MessagingApi::class.java)
    }

    override suspend fun fetchConversationsByIds(ids: List<String?>): ConversationsListContainer {
        return retryOnAuthFailure(REFRESH_RETRY_LIMIT) {
            // Built inside the lambda, so each attempt rebuilds the filter; ids ["a", "b"] become
            // the single filter value "a,b".
            val params = JSONApiRequestParameters.Builder()
                .addFilterParam(Pair("ids", ids.joinToString(",")))
                .build()
            messagingApi.value.getConversations(params.paramsMap)
        }
    }

    override suspend fun fetchRecentConversations(): ConversationsListContainer {
        val params = JSONApiRequestParameters.Builder()
            .include("last_message,users")
            .pageSize(CONVERSATIONS_LIST_LIMIT)
            .build()
        return retryOnAuthFailure(REFRESH_RETRY_LIMIT) { messagingApi.value.getConversations(params.paramsMap) }
    }

    override suspend fun fetchConversationsPage(id: String, pageSize: Int, pageNumber: Int): ConversationMessagesContainer {
        val params = JSONApiRequestParameters.Builder()
            .include("conversation", "user")
            .addFilterParam(Pair("include_system", false))
            .pageNumber(pageNumber)
            .pageSize(pageSize)
            .build()
        return retryOnAuthFailure(REFRESH_RETRY_LIMIT) { messagingApi.value.getConversationMessages(id, params.paramsMap) }
    }

    override suspend fun fetchUsersByIds(ids: ArrayList<String?>): UsersContainer {
        val params = JSONApiRequestParameters.Builder()
            .include("last_message,users")
            .addFilterParam(Pair("user_ids", ids.joinToString(",")))
            .build()
        return retryOnAuthFailure(REFRESH_RETRY_LIMIT) { messagingApi.value.getUsers(params) }
    }


    /**
     * Runs [call] up to [maxRetries] times. An [IOException] from an earlier attempt is
     * swallowed, and a rejected messaging token is refreshed before the next attempt;
     * the last attempt's failure propagates.
     */
    suspend fun <T> retryOnAuthFailure(
        maxRetries: Int,
        call: suspend () -> T
    ): T {
        // With maxRetries 3 this loops twice; with 1 or less it does not loop and only the final
        // call runs. A successful call returns straight out of the function.
        repeat(maxRetries - 1) {
            try {
                return call()
            } catch (e: IOException) {
                // Other IOExceptions are dropped without a refresh and the loop tries again;
                // exceptions that are not IOExceptions escape at once.
                if (e is MessagingErrorInterceptor.BadMessagingTokenException) {
                    tokenResolver.refreshToken()
                }
            }
        }

        // Left unguarded so the last failure, of any kind, propagates to the caller.
        return call()
    }
}
