/*
 * Feeds web socket connection state updates into a kind-1 ConnectionStateCollector, which forwards
 * each state to ConnectionStateUpdate.
 */
package messaging

import kotlinx.coroutines.CoroutineScope
import websocket.WebSocketClient

class NetworkStateLambda(
    private val connection: WebSocketClient,
    private val owner: SessionOwner
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        connection.stateUpdates.collect(ConnectionStateCollector(owner, 1))
    }
}
