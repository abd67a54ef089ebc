package chat

import com.calvavex.shared.repo.TelehealthRepository
import com.calvavex.shared.websocket.SocketEvent
import com.calvavex.shared.websocket.THSocket
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

/**
 * The call's chat over the room's socket: what this participant ([senderUuid], the id its socket
 * is connected with, named [senderName]) sends goes to the room's other participants as a
 * `chat_message`, and theirs come back on [messages].
 */
class RoomChatChannel(
    private val socket: THSocket,
    private val senderUuid: String,
    private val senderName: String?,
    private val gson: Gson = Gson(),
) {
    /**
     * The chat of the room [socket] is connected to as this device: the id it joins the room with
     * ([TelehealthRepository.uniqueId]) and the name it shows in calls.
     */
    constructor(socket: THSocket, preferences: TelehealthRepository) :
        this(socket, preferences.uniqueId, preferences.getUsername())

    private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)

    /** The other participants' chat messages, as the socket receives them. */
    val messages: Flow<THChatMessage> = socket.events
        .filterIsInstance<SocketEvent.ParticipantEvent>()
        .filter { it.type == ChatMessageType.ChatMessage.value && it.senderUuid != senderUuid }
        .map { gson.fromJson(it.payload, THChatMessage::class.java).copy(isOwnMessage = false) }

    /**
     * Sends [text] to the room and returns the message as this participant lists it (its own).
     * The socket resends it until the server acknowledges it.
     */
    fun send(text: String): THChatMessage {
        val message = THChatMessage(
            senderUuid = senderUuid,
            senderName = senderName,
            isOwnMessage = false,
            messageUuid = UUID.randomUUID().toString(),
            messageDateTime = dateFormat.format(Date()),
            message = text,
        )
        socket.send(
            SocketEvent.ParticipantEvent(
                message.messageType,
                message.messageUuid,
                senderUuid,
                gson.toJsonTree(message).asJsonObject,
            )
        )
        return message.copy(isOwnMessage = true)
    }
}
