/*
 * Handles two kinds of flow values for a SessionOwner. For network updates, it reconnects the web
 * socket when the network is connected, auto-reconnect is on, and the client is neither connected
 * nor connecting. For connection states, it hands each one to ConnectionStateUpdate on the io
 * dispatcher.
 */
package messaging

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import network.NetworkStatus
import app.connection.ConnectionState

// Kind 0 collects network status updates, any other kind collects web socket connection states.
class ConnectionStateCollector(
    private val owner: SessionOwner,
    private val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val status = value as NetworkStatus
                if (status == NetworkStatus.CONNECTED && owner.autoReconnect) {
                    val client = owner.webSocketClient
                    // Skipping CONNECTING avoids starting a second connect while one is in
                    // progress.
                    if (!client.isConnected() && client.state != ConnectionState.CONNECTING) {
                        owner.autoReconnect = true
                        client.connect()
                    }
                }
            }
            else -> {
                val connection = value as ConnectionState
                withContext(owner.dispatchers.io, ConnectionStateUpdate(owner, connection))
            }
        }
    }
}
