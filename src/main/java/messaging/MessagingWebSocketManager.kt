package messaging

import app.connection.MessagingSocket
import com.calvavex.messaging.common.network.websicket.WebSocketEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.transform

/**
 * Keeps the messaging socket ([socketClient]) and tells of each message it brings, the signed-in
 * user's own as [MessageSent] and the others' as [MessageReceived].
 */
class MessagingWebSocketManager(val socketClient: MessagingSocket) : MessagingWebSocket {

    /**
     * Whether the socket is wanted connected, so that it may be connected again after it drops; a
     * screen sets it when it connects the socket.
     */
    var reconnectEnabled = false

    override fun destroy() {
        reconnectEnabled = false
        socketClient.disconnect()
    }

    /** Only events received after collection starts; the socket's last event is not replayed. */
    override val events: Flow<EventMarker> = socketClient.events.drop(1)
        .filterIsInstance<WebSocketEvent.MessagesEvent>()
        .transform { event ->
            event.data.forEach { emit(if (it.message.isOwn() == true) MessageSent(it.message) else MessageReceived(it.message)) }
        }
}
