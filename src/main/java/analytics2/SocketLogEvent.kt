package analytics2

/**
 * What happened on the telehealth socket's room channel, sent to the server's logs as a message.
 */
enum class SocketLogEvent(private val message: String) {
    RoomChannelConnected("Room channel connected"),
    RoomChannelConnectionFailed("Room channel connection failed"),
    RoomChannelDisconnected("Room channel disconnected"),
    SocketSubscriptionCreated("Socket subscription created"),
    UnsubscribeRoomChannel("Unsubscribed from room channel");

    /** The text that goes into the log entry's message. */
    fun details(): String = message
}
