package com.calvavex.shared.websocket

import com.calvavex.shared.models.AdmitRequestGuestInfo
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * What a participant message of the room channel carries, read by its [SocketEventType]; the
 * fields are the message's payload fields.
 */
sealed class EventMessagePayload {
    abstract val eventType: SocketEventType

    /** A participant's name, clinician user id (-1 for a guest) and picture. */
    data class UserData(
        @SerializedName("name") val name: String?,
        @SerializedName("user_id") val userId: Int = -1,
        @SerializedName("profile_image") val profileImage: String? = null,
    )

    data class UserDataPayload(@SerializedName("user_data") val userData: UserData) : EventMessagePayload() {
        override val eventType get() = SocketEventType.SHARE_USER_DATA
    }

    /** Guests waiting to be let in. */
    data class JoinRequestPayload(@SerializedName("requesters") val requesters: List<AdmitRequestGuestInfo>) : EventMessagePayload() {
        override val eventType get() = SocketEventType.JOIN_REQUEST
    }

    /** The host let the guest [userId] in. */
    data class AdmitPayload(@SerializedName("user_id") val userId: String?) : EventMessagePayload() {
        override val eventType get() = SocketEventType.ADMIT_JOIN
    }

    /** The host turned the guest [userId] away. */
    data class DeclinePayload(@SerializedName("user_id") val userId: String?) : EventMessagePayload() {
        override val eventType get() = SocketEventType.DECLINE_JOIN
    }

    /** The host moved the attendee [attendeeId] back to the waiting room. */
    data class SendToWaitingRoomPayload(@SerializedName("attendee_id") val attendeeId: String?) : EventMessagePayload() {
        override val eventType get() = SocketEventType.SEND_TO_WAITING_ROOM
    }

    /** A participant's connection left the room channel. */
    data class ParticipantUnsubscribedPayload(
        @SerializedName("participant_uuid") val participantUuid: String?,
        @SerializedName("connection_uuid") val connectionUuid: String?,
    ) : EventMessagePayload() {
        override val eventType get() = SocketEventType.PARTICIPANT_UNSUBSCRIBED
    }

    /** The host ended the session; [reason] may say why. */
    data class SessionEndedPayload(@SerializedName("reason") val reason: String?) : EventMessagePayload() {
        override val eventType get() = SocketEventType.SESSION_ENDED
    }

    data class MediaTrackConfirmedPayload(@SerializedName("track_sid") val confirmingTrackSid: String?) : EventMessagePayload() {
        override val eventType get() = SocketEventType.PARTICIPANT_TRACK_PUBLICATION_CONFIRMATION
    }

    /** A kind this app reads elsewhere (a chat message) or not at all. */
    data class Other(override val eventType: SocketEventType, val payload: JsonObject) : EventMessagePayload()

    companion object {
        private val gson = Gson()

        /** The payload of [event], read as its type says. */
        fun of(event: SocketEvent.ParticipantEvent): EventMessagePayload {
            val payload = event.payload
            return when (val type = SocketEventType.of(event.type)) {
                SocketEventType.SHARE_USER_DATA -> gson.fromJson(payload, UserDataPayload::class.java)
                SocketEventType.JOIN_REQUEST -> gson.fromJson(payload, JoinRequestPayload::class.java)
                SocketEventType.ADMIT_JOIN -> gson.fromJson(payload, AdmitPayload::class.java)
                SocketEventType.DECLINE_JOIN -> gson.fromJson(payload, DeclinePayload::class.java)
                SocketEventType.SEND_TO_WAITING_ROOM -> gson.fromJson(payload, SendToWaitingRoomPayload::class.java)
                SocketEventType.PARTICIPANT_UNSUBSCRIBED -> gson.fromJson(payload, ParticipantUnsubscribedPayload::class.java)
                SocketEventType.SESSION_ENDED -> gson.fromJson(payload, SessionEndedPayload::class.java)
                SocketEventType.PARTICIPANT_TRACK_PUBLICATION_CONFIRMATION -> gson.fromJson(payload, MediaTrackConfirmedPayload::class.java)
                else -> Other(type, payload)
            }
        }

        /** The JSON a message of this payload carries. */
        fun toJson(payload: EventMessagePayload): JsonObject =
            if (payload is Other) payload.payload else gson.toJsonTree(payload).asJsonObject
    }
}

/** The payload of a participant message, read as its type says. */
val SocketEvent.ParticipantEvent.message: EventMessagePayload get() = EventMessagePayload.of(this)
