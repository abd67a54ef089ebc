// A replacement for the ActionCable client library (com.vinted.actioncable.client.kotlin), which no registry here serves.
package com.vinted.actioncable.client.kotlin

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import java.net.URI

/**
 * The WebSocket under a [Consumer], on OkHttp. Speaks ActionCable's JSON protocol: waits for
 * "welcome" before subscribing, routes confirm/reject/messages to the subscription with the same
 * identifier, and (with [Options.reconnection]) opens again after a drop, up to
 * [Options.reconnectionMaxAttempts] times in a row, resubscribing on the next welcome.
 */
class Connection internal constructor(
    private val uri: URI,
    private val options: Options,
    private val consumer: Consumer,
) {
    class Options @JvmOverloads constructor(
        var reconnection: Boolean = false,
        var reconnectionMaxAttempts: Int = 30,
        var headers: Map<String, String>? = null,
        var query: Map<String, String>? = null,
        /** Makes the socket; when null, [httpClient] (or a plain OkHttpClient) does. */
        var webSocketFactory: WebSocket.Factory? = null,
        var httpClient: OkHttpClient? = null,
    )

    private enum class State { CLOSED, CONNECTING, OPEN }

    private val lock = Any()
    private var state = State.CLOSED
    private var socket: WebSocket? = null
    private var attempts = 0
    /** Bumped by [close], so a reconnection scheduled before it does nothing. */
    private var generation = 0

    internal fun open() {
        synchronized(lock) {
            if (state != State.CLOSED) return
            state = State.CONNECTING
            val factory = options.webSocketFactory ?: options.httpClient ?: defaultClient
            socket = factory.newWebSocket(request(), Listener())
        }
    }

    internal fun close() {
        val wasOpen: Boolean
        synchronized(lock) {
            generation++
            attempts = 0
            wasOpen = state == State.OPEN
            if (state == State.CLOSED) return
            state = State.CLOSED
            socket?.close(1000, null)
            socket = null
        }
        if (wasOpen) consumer.subscriptions.all.forEach { it.onDisconnected() }
    }

    /** Sends a command once the server has welcomed the connection; returns false otherwise. */
    internal fun send(command: JsonObject): Boolean = synchronized(lock) {
        state == State.OPEN && socket?.send(command.toString()) == true
    }

    private fun request(): Request {
        // OkHttp takes ws/wss as http/https.
        val scheme = if (uri.scheme.lowercase() in setOf("wss", "https")) "https" else "http"
        val url = (scheme + ":" + uri.rawSchemeSpecificPart).toHttpUrl().newBuilder()
        options.query?.forEach { (name, value) -> url.addQueryParameter(name, value) }
        val request = Request.Builder().url(url.build())
        options.headers?.forEach { (name, value) -> request.header(name, value) }
        return request.build()
    }

    private inner class Listener : WebSocketListener() {
        private fun isCurrent(webSocket: WebSocket) = synchronized(lock) { socket === webSocket }

        override fun onMessage(webSocket: WebSocket, text: String) {
            if (!isCurrent(webSocket)) return
            val json = runCatching { JsonParser.parseString(text).asJsonObject }.getOrNull() ?: return
            val identifier = json.get("identifier")?.takeIf { it.isJsonPrimitive }?.asString
            when (json.get("type")?.takeIf { it.isJsonPrimitive }?.asString) {
                "welcome" -> {
                    synchronized(lock) {
                        if (socket !== webSocket) return
                        state = State.OPEN
                        attempts = 0
                    }
                    consumer.subscriptions.all.forEach { send(it.command("subscribe")) }
                }
                "ping" -> Unit
                "confirm_subscription" -> consumer.subscriptions.find(identifier)?.onConnected?.invoke()
                "reject_subscription" -> consumer.subscriptions.find(identifier)?.let {
                    consumer.subscriptions.remove(it)
                    it.onRejected()
                }
                "disconnect" -> {
                    webSocket.close(1000, null)
                    val reconnect = json.get("reconnect")?.takeIf { it.isJsonPrimitive }?.asBoolean ?: true
                    dropped(webSocket, null, reconnect)
                }
                else -> {
                    val message: JsonElement = json.get("message") ?: return
                    consumer.subscriptions.find(identifier)?.onReceived?.invoke(message)
                }
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            webSocket.close(1000, null)
            dropped(webSocket, null, true)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = dropped(webSocket, null, true)

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = dropped(webSocket, t, true)
    }

    /** The current socket closed or failed: tell the subscriptions and maybe schedule a reconnection. */
    private fun dropped(webSocket: WebSocket, error: Throwable?, mayReconnect: Boolean) {
        val wasOpen: Boolean
        val retryGeneration: Int?
        val retryAttempt: Int
        synchronized(lock) {
            if (socket !== webSocket) return
            wasOpen = state == State.OPEN
            state = State.CLOSED
            socket = null
            retryGeneration = if (mayReconnect && options.reconnection && attempts < options.reconnectionMaxAttempts) {
                attempts++
                generation
            } else null
            retryAttempt = attempts
        }
        val subscriptions = consumer.subscriptions.all
        if (error != null) subscriptions.forEach { it.onFailed(error) }
        else if (wasOpen) subscriptions.forEach { it.onDisconnected() }
        if (retryGeneration != null) {
            val delayMillis = minOf(RECONNECT_DELAY_MILLIS * retryAttempt, 30_000L)
            Thread {
                Thread.sleep(delayMillis)
                if (synchronized(lock) { generation == retryGeneration }) open()
            }.apply { isDaemon = true; name = "ActionCable-reconnect" }.start()
        }
    }

    private companion object {
        const val RECONNECT_DELAY_MILLIS = 1_000L
        val defaultClient by lazy { OkHttpClient() }
    }
}
