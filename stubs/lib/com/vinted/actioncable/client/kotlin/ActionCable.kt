// A replacement for the ActionCable client library (com.vinted.actioncable.client.kotlin), which no registry here serves.
package com.vinted.actioncable.client.kotlin

import java.net.URI

/** Entry point: makes a [Consumer] for a Rails ActionCable endpoint (ws:// or wss://). */
object ActionCable {
    @JvmStatic
    fun createConsumer(uri: URI, options: Consumer.Options = Consumer.Options()): Consumer =
        Consumer(uri, options)
}
