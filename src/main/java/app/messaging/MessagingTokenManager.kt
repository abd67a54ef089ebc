/*
 * Fetches a messaging token over HTTP and stores it with a ten-minute expiry. A lazily built
 * Retrofit client adds auth headers and error mapping through interceptors, and takes its base URL
 * from the current auth record's practiceUrl plus "messaging/". refreshToken calls TokenApi
 * through retryWithTokenRefresh, which refreshes the OAuth token after a bad-token failure and
 * tries again.
 */
package app.messaging

import app.auth.fields.AuthRecordRepository
import com.calvavex.messaging.common.network.ApiStyle
import com.calvavex.messaging.common.network.token.MessagingTokenErrorInterceptor
import com.calvavex.messaging.common.network.token.MessagingTokenHeaderFactory
import com.calvavex.messaging.common.network.token.TokenInfo
import app.service.AuthSessionHolder
import okhttp3.ConnectionPool
import java.io.IOException
import java.util.concurrent.TimeUnit
import messaging4.ApiEndpointProvider
import messaging4.MessagingTokenHolder
import oauth.OAuthTokenProvider
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class MessagingTokenManager(
    private val oAuthTokenProvider: OAuthTokenProvider,
    private val apiEndpointProvider: ApiEndpointProvider,
    private val tokenStorage: MessagingTokenHolder,
    private val apiStyle: ApiStyle
) {

    /**
     * Built on first use, so the base URL reflects the auth record current at that moment and does
     * not change afterwards.
     */
    private val retrofit: Retrofit by lazy {
        val okHttpClient = OkHttpClient.Builder().apply {
            val headerFactory = MessagingTokenHeaderFactory()
            addInterceptor(headerFactory.createMessagingTokenHeaderInterceptor(apiStyle, oAuthTokenProvider))
            addInterceptor(MessagingTokenErrorInterceptor())
            val loggingInterceptor = HttpLoggingInterceptor()
            loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
            addInterceptor(loggingInterceptor)
            connectTimeout(1, TimeUnit.MINUTES)
            readTimeout(1, TimeUnit.MINUTES)
            // Keeps at most 2 idle connections, each evicted after 5 idle minutes.
            connectionPool(ConnectionPool(2, 5, TimeUnit.MINUTES))
        }.build()
        // These casts throw ClassCastException unless the provider is an AuthSessionHolder whose
        // record source is an AuthRecordRepository.
        val authRecords = (apiEndpointProvider as AuthSessionHolder).authRecordSource as AuthRecordRepository
        Retrofit.Builder()
            .baseUrl("${authRecords.findCurrentRecord()?.practiceUrl.orEmpty()}messaging/")
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    private val api: TokenApi by lazy {
        retrofit.create(TokenApi::class.java)
    }

    suspend fun refreshToken(): TokenInfo {
        val refreshedToken = retryWithTokenRefresh(3) {
            api.fetchToken()
        }
        val newTokenInfo = TokenInfo(
            messagingToken = refreshedToken.token,
            // 10 minutes
            expiredAt = System.currentTimeMillis() + 600_000L
        )
        // Saves the new token info in the holder as well as returning it.
        tokenStorage.messagingTokenInfo = newTokenInfo
        return newTokenInfo
    }

    /**
     * With count 3, the loop makes two guarded attempts. A BadOAuthTokenException refreshes the
     * OAuth token first, and other IOExceptions just retry. Non-IO exceptions propagate at once. A
     * count of 1 or less skips the loop entirely.
     */
    suspend fun <T> retryWithTokenRefresh(count: Int, block: suspend () -> T): T {
        repeat(count - 1) {
            try {
                return block()
            } catch (exception: IOException) {
                when (exception) {
                    is MessagingTokenErrorInterceptor.BadOAuthTokenException -> oAuthTokenProvider.refreshToken()
                }
            }
        }

        // The last attempt is outside any try, so its failure reaches the caller.
        return block()
    }
}
