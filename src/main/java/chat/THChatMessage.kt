package chat

import com.google.gson.annotations.SerializedName

/**
 * Equality covers every field, which the set in ChatViewModel relies on to drop duplicates.
 */
data class THChatMessage(
    /** Chat message sender identifier */
    @SerializedName("participantSid") val senderUuid: String,

    /** Chat message sender name */
    @SerializedName("participantName") val senderName: String?,

    /** Flag indicating origin of the message */
    val isOwnMessage: Boolean = false,

    /** Chat message identifier */
    @SerializedName("uuid") val messageUuid: String,

    /** Chat message sending timestamp */
    @SerializedName("timestamp")
    val messageDateTime: String?,

    /** Chat message body */
    @SerializedName("message") val message: String,

    /** One of [ChatMessageType] */
    @SerializedName("type")
    val messageType: String = ChatMessageType.ChatMessage.value
)
