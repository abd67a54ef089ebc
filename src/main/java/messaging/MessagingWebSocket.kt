package messaging

import kotlinx.coroutines.flow.Flow

/**
 * The messaging socket as the screens see it: what it tells of as it happens.
 */
interface MessagingWebSocket {
    val events: Flow<EventMarker>

    /**
     * Closes the socket, for another client's to be opened.
     */
    fun destroy()
}
