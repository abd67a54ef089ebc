package com.calvavex.shared.websocket

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * A message of the call's room channel, as [THSocket] sends and receives it: its fields are the
 * channel message's top-level fields.
 */
sealed class SocketEvent {

    /** The id the receiver acknowledges and de-duplicates by; null for messages that carry none. */
    abstract val correctMessageId: String?

    /**
     * A participant's message to the room (a chat message, a user's data, a join request, ...),
     * of the kind its [type] names; the receiver acknowledges it.
     */
    data class ParticipantEvent(
        @SerializedName("type") val type: String,
        @SerializedName("message_id") val messageId: String,
        @SerializedName("sender_uuid") val senderUuid: String?,
        @SerializedName("payload") val payload: JsonObject,
    ) : SocketEvent() {
        override val correctMessageId: String get() = messageId
    }

    /** The receiver's acknowledgement of the message whose id it names. */
    data class AcknowledgeEvent(
        @SerializedName("acknowledged_message_id") val acknowledgedMessageId: String?,
    ) : SocketEvent() {
        @SerializedName("type")
        val type: String = TYPE

        override val correctMessageId: String? get() = null

        companion object {
            const val TYPE = "ack"
        }
    }

    /** A message of a kind this app doesn't read. */
    data class UnknownEvent(val raw: String) : SocketEvent() {
        override val correctMessageId: String? get() = null
    }
}
