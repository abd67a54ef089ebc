package com.calvavex.shared.websocket

/**
 * The kinds of participant message on the room channel, by the [type] string they carry.
 */
enum class SocketEventType(val type: String) {
    SHARE_USER_DATA("share_user_data"),
    JOIN_REQUEST("join_request"),
    ADMIT_JOIN("admit_join"),
    DECLINE_JOIN("decline_join"),
    SEND_TO_WAITING_ROOM("send_to_waiting_room"),
    PARTICIPANT_UNSUBSCRIBED("participant_unsubscribed"),
    SESSION_ENDED("session_ended"),
    PARTICIPANT_TRACK_PUBLICATION_CONFIRMATION("participant_track_publication_confirmation"),
    CHAT_MESSAGE("chat_message"),
    UNKNOWN("");

    companion object {
        fun of(type: String?): SocketEventType = entries.firstOrNull { it != UNKNOWN && it.type == type } ?: UNKNOWN

        // The receiving side's names for the kinds it acts on.
        val JOIN_ROOM_FOR_PROCESSING = SHARE_USER_DATA
        val START_ROOM_SESSION_FOR_PROCESSING = ADMIT_JOIN
        val CLINICIAN_JOINED_TRIGGER_AUTH = DECLINE_JOIN
        val END_OF_CALL_FOR_PROCESSING = SEND_TO_WAITING_ROOM
        val USER_LEFT_CALL_FOR_PROCESSING = SESSION_ENDED
        val USER_CONFIRMED_PUBLISHED_TRACK = PARTICIPANT_TRACK_PUBLICATION_CONFIRMATION
    }
}
