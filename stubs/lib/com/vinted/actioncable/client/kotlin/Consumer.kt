// A replacement for the ActionCable client library (com.vinted.actioncable.client.kotlin), which no registry here serves.
package com.vinted.actioncable.client.kotlin

import java.net.URI

/** One ActionCable connection and the subscriptions made on it. */
class Consumer internal constructor(uri: URI, options: Options) {

    class Options @JvmOverloads constructor(var connection: Connection.Options = Connection.Options())

    internal val connection = Connection(uri, options.connection, this)

    val subscriptions = Subscriptions()

    /** Opens the socket; does nothing while it is already opening or open. */
    fun connect() = connection.open()

    /** Closes the socket without reconnecting; subscriptions get onDisconnected if it was open. */
    fun disconnect() = connection.close()

    inner class Subscriptions internal constructor() {
        private val list = java.util.concurrent.CopyOnWriteArrayList<Subscription>()

        internal val all: List<Subscription> get() = list

        /** Adds a subscription; it is subscribed now if the connection is open, else on welcome. */
        fun create(channel: Channel): Subscription {
            val subscription = Subscription(this@Consumer, channel)
            list.add(subscription)
            connection.send(subscription.command("subscribe"))
            return subscription
        }

        /** Unsubscribes (when open) and forgets every subscription. */
        fun removeAll() {
            list.forEach { connection.send(it.command("unsubscribe")) }
            list.clear()
        }

        internal fun remove(subscription: Subscription) = list.remove(subscription)

        internal fun find(identifier: String?): Subscription? = list.firstOrNull { it.identifier == identifier }
    }
}
