/*
 * Yields one of two things, chosen by type: a Retrofit instance for the messaging host, or a
 * MessagingApi created from the repository's retrofit value. The Retrofit instance is built on an
 * HTTP client with header, error and logging interceptors, timeouts given in minutes, and a set
 * connection pool. Its JSON:API converter uses the repository's Moshi instance, and its Gson
 * converter uses the repository's Gson instance.
 */
package app.messaging.api

import com.calvavex.messaging.common.network.MessagingErrorInterceptor
import com.calvavex.messaging.common.network.MessagingHeaderInterceptor
import httpclient.HttpClient
import httpclient.HttpClientBuilder
import httpconfig.ConnectionPoolConfig
import httplogging.HttpLoggingInterceptor
import httplogging.HttpLoggingLevel
import java.util.concurrent.TimeUnit
import moe.banana.jsonapi2.JsonApiConverterFactory
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

// Type 0 builds the messaging Retrofit instance, any other type creates the API from it.
internal class MessagingApiProvider(
    private val conversationRepository: ConversationRepositoryImpl,
    private val type: Int
) : () -> Any {

    override operator fun invoke(): Any = when (type) {
        0 -> {
            // The messaging host is the API host with a "messaging-" prefix.
            val baseUrl = "https://api.clinicdesk.example/".replace("https://", "https://messaging-")

            val unit = TimeUnit.MINUTES
            val config = HttpClient(HttpClientBuilder().apply {
                addInterceptor(MessagingHeaderInterceptor(conversationRepository.authSessionHolder))
                addInterceptor(MessagingErrorInterceptor())
                addInterceptor(HttpLoggingInterceptor().apply {
                    level = HttpLoggingLevel.NONE
                })
                setConnectTimeout(unit)
                setReadTimeout(unit)
                connectionPool = ConnectionPoolConfig(2)
            })

            // Retrofit tries converter factories in the order they are added, and the first that
            // can handle a type wins. So JSON:API documents go to JsonApiConverterFactory, and
            // Gson handles what that factory declines.
            Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(config)
                .addConverterFactory(JsonApiConverterFactory(conversationRepository.moshi))
                .addConverterFactory(GsonConverterFactory.create(conversationRepository.gson))
                .build()
        }
        else -> conversationRepository.retrofit.value.create(MessagingApi::class.java)
    }
}
