/*
 * Connects to the messaging websocket and publishes what arrives on it. connect gets a token from
 * storage or a refresh, builds a consumer with that token, subscribes it to "ActivityChannel", and
 * then connects it. The subscription's callbacks hold this instance: SubscriptionCallback writes
 * parsed events to eventFlow and calls setState. The private state field and stateFlow change
 * together only through setState, and disconnect tears everything down.
 */
package app.connection

import app.messaging.MessagingTokenManager
import com.calvavex.messaging.common.network.token.isValid
import com.calvavex.messaging.common.network.websicket.WebSocketEvent
import com.squareup.moshi.Moshi
import com.vinted.actioncable.client.kotlin.ActionCable
import com.vinted.actioncable.client.kotlin.Channel
import com.vinted.actioncable.client.kotlin.Connection
import com.vinted.actioncable.client.kotlin.Consumer
import com.vinted.actioncable.client.kotlin.Subscription
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import messaging4.ApiEndpointProvider
import messaging4.MessagingTokenHolder
import moe.banana.jsonapi2.ArrayDocument
import moe.banana.jsonapi2.Document
import moe.banana.jsonapi2.ResourceIdentifier
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import timber.log.Timber
import java.net.URI
import java.net.URL
import java.util.concurrent.TimeUnit

/**
 * Keeps the ActionCable connection to the messaging websocket and publishes
 * received events and the connection state.
 */
class MessagingSocket(
    val tokenResolver: MessagingTokenManager,
    val apiEndpointProvider: ApiEndpointProvider,
    val tokenStorage: MessagingTokenHolder,
    val moshi: Moshi
) {

    /**
     * Both are set by connect and cleared by disconnect; consumer is stored only after its connect
     * call returns, while subscription is stored before that call.
     */
    private var consumer: Consumer? = null
    private var subscription: Subscription? = null
    /**
     * Being a StateFlow, a new event equal to the current value is not emitted again to
     * collectors, and late collectors get only the latest event.
     */
    val eventFlow = MutableStateFlow<WebSocketEvent>(WebSocketEvent.InitialWebSocketEvent)
    val events = eventFlow.asStateFlow()
    private var state = ConnectionState.DISCONNECTED
    val stateFlow = MutableStateFlow(state)
    val stateUpdates = stateFlow.asStateFlow()

    /**
     * Both read the private field, not stateFlow, so they see a change as soon as setState runs.
     */
    fun isConnected() = state == ConnectionState.CONNECTED
    val connectionState get() = state

    /**
     * The stored token is reused only if it exists and passes isValid; otherwise a refresh is
     * awaited and its token is used.
     */
    suspend fun fetchToken(): String {
        val tokenInfo = tokenStorage.messagingTokenInfo

        return if (tokenInfo != null && tokenInfo.isValid()) {
            return tokenInfo.messagingToken
        } else {
            tokenResolver.refreshToken().messagingToken
        }
    }

    fun createConsumer(token: String): Consumer {
        // The Origin header keeps only the endpoint's host, always with an https scheme, whatever
        // scheme the endpoint has.
        val host = "https://${URL(apiEndpointProvider.getEndpoint()).host}"

        val options = Connection.Options().apply {
            reconnection = true
            reconnectionMaxAttempts = 3
            headers = mapOf("Origin" to host)
            query = mapOf("access_token" to token)
            webSocketFactory = OkHttpClient.Builder().apply {
                readTimeout(1, TimeUnit.MINUTES)
                writeTimeout(1, TimeUnit.MINUTES)
                connectionPool(ConnectionPool(2, 5, TimeUnit.MINUTES))
            }.build()
        }

        val consumerOptions = Consumer.Options(options)
        val endpoint = apiEndpointProvider.getEndpoint()
            .replace("https://", "wss://messaging-")
            .plus("/websocket")
        return ActionCable.createConsumer(URI(endpoint), consumerOptions)
    }

    fun subscribe(consumer: Consumer, channel: Channel): Subscription {
        return consumer.subscriptions.create(channel).apply {
            onConnected = ConnectionStateCallback(this@MessagingSocket, 0)
            onRejected = ConnectionStateCallback(this@MessagingSocket, 1)
            onReceived = SubscriptionCallback(this@MessagingSocket, 0)
            onDisconnected = ConnectionStateCallback(this@MessagingSocket, 2)
            onFailed = SubscriptionCallback(this@MessagingSocket, 1)
        }
    }

    fun <T : ResourceIdentifier> parseDocument(json: String): ArrayDocument<T> {
        val adapter = moshi.adapter(Document::class.java)
        val document = adapter.fromJson(json)
        return document?.asArrayDocument<T>() ?: ArrayDocument<T>()
    }

    suspend fun connect() {
        // Only CONNECTED returns early; a call made while CONNECTING goes through the whole
        // sequence again.
        if (isConnected()) return

        // A consumer from an earlier connect is closed before a new one is built.
        this.consumer?.disconnect()
        setState(ConnectionState.CONNECTING)

        var created: Consumer? = null
        try {
            val token = fetchToken()
            val channel = Channel("ActivityChannel")
            val consumer = createConsumer(token)
            created = consumer
            this.subscription = subscribe(consumer, channel)

            // a consumer that cannot connect in its current state is reset and connected again
            try {
                consumer.connect()
            } catch (e: IllegalStateException) {
                consumer.disconnect()
                consumer.connect()
            }

            this.consumer = consumer

        } catch (error: Exception) {
            created?.disconnect()
            setState(ConnectionState.DISCONNECTED)
            // Cancellation is rethrown after cleanup so the calling coroutine still sees it; other
            // errors are only logged.
            if (error is CancellationException) throw error
            Timber.w(error, "Messaging socket connect failed")
        }
    }

    fun disconnect() {
        consumer?.disconnect()
        consumer = null
        subscription = null
        setState(ConnectionState.DISCONNECTED)
    }

    /**
     * The equality check keeps repeated calls with the same state from writing the field or the
     * flow again.
     */
    fun setState(newState: ConnectionState) {
        if (state != newState) {
            state = newState
            stateFlow.value = newState
        }
    }
}
