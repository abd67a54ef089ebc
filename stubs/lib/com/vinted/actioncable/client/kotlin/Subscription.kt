// A replacement for the ActionCable client library (com.vinted.actioncable.client.kotlin), which no registry here serves.
package com.vinted.actioncable.client.kotlin

import com.google.gson.Gson
import com.google.gson.JsonObject

/**
 * One channel subscription of a [Consumer]. The callbacks run on the socket's thread:
 * [onConnected] on confirm_subscription, [onRejected] on reject_subscription, [onReceived] with
 * each message for this identifier (a Gson JsonElement, usually a JsonObject), [onDisconnected]
 * when the connection closes, [onFailed] when it fails. Each can be set as a property or through
 * its `setOnX { }` function. The no-argument callbacks are typed `() -> Any?` (their result is
 * ignored) so that Java classes implementing the raw `Function0` fit too.
 */
class Subscription internal constructor(private val consumer: Consumer, val channel: Channel) {
    val identifier: String get() = channel.identifier

    @set:JvmName("onConnected")
    var onConnected: () -> Any? = {}
    @set:JvmName("onRejected")
    var onRejected: () -> Any? = {}
    @set:JvmName("onReceived")
    var onReceived: (Any?) -> Unit = {}
    @set:JvmName("onDisconnected")
    var onDisconnected: () -> Any? = {}
    @set:JvmName("onFailed")
    var onFailed: (Throwable) -> Unit = {}

    fun setOnConnected(callback: () -> Any?) { onConnected = callback }
    fun setOnRejected(callback: () -> Any?) { onRejected = callback }
    fun setOnReceived(callback: (Any?) -> Unit) { onReceived = callback }
    fun setOnDisconnected(callback: () -> Any?) { onDisconnected = callback }
    fun setOnFailed(callback: (Throwable) -> Unit) { onFailed = callback }

    /**
     * Sends {"command":"message","identifier":…,"data":"{\"action\":action,…params}"}; an empty
     * action reaches the channel's `receive`. Dropped while the connection is not open.
     */
    fun perform(action: String, params: Map<String, Any?>) {
        val gson = Gson()
        val data = JsonObject()
        data.addProperty("action", action)
        params.forEach { (key, value) -> data.add(key, gson.toJsonTree(value)) }
        consumer.connection.send(command("message").apply { addProperty("data", data.toString()) })
    }

    internal fun command(name: String): JsonObject = JsonObject().apply {
        addProperty("command", name)
        addProperty("identifier", identifier)
    }
}
