/*
 * Feeds every web socket event from the client into a WebSocketEventCollector bound to the owner,
 * suspending while collection runs.
 */
package messaging

import kotlinx.coroutines.CoroutineScope
import websocket.WebSocketClient

class ConnectionStatusLambda(
    private val connection: WebSocketClient,
    private val owner: SessionOwner
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        connection.events.collect(WebSocketEventCollector(owner))
    }
}
