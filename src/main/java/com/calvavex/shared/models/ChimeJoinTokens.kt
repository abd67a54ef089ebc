package com.calvavex.shared.models

/**
 * What the telehealth server hands out for joining a Chime meeting: the meeting's id, the attendee
 * the participant joins as and where the meeting's media is served. Either part may be missing.
 */
class ChimeJoinTokens(
    val meetingId: String,
    val attendee: Attendee?,
    val mediaPlacement: MediaPlacement?,
) {
    /** The attendee's id, the app's own user id for it and its join token. */
    class Attendee(
        private val attendeeId: String,
        private val externalUserId: String,
        private val joinToken: String,
    ) {
        fun getAttendeeId(): String = attendeeId
        fun getExternalUserId(): String = externalUserId
        fun getJoinToken(): String = joinToken
    }

    /** The meeting's media URLs; the event ingestion URL is optional. */
    class MediaPlacement(
        private val audioFallbackUrl: String,
        private val audioHostUrl: String,
        private val turnControlUrl: String,
        private val signalingUrl: String,
        private val eventIngestionUrl: String? = null,
    ) {
        fun getAudioFallbackUrl(): String = audioFallbackUrl
        fun getAudioHostUrl(): String = audioHostUrl
        fun getTurnControlUrl(): String = turnControlUrl
        fun getSignalingUrl(): String = signalingUrl
        fun getEventIngestionUrl(): String? = eventIngestionUrl
    }
}
