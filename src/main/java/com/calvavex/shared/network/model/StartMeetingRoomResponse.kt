package com.calvavex.shared.network.model

/**
 * The meeting a participant joined and the attendee it joined as (the first of [attendees]).
 */
data class StartMeetingRoomResponse(val meeting: Meeting, val attendees: List<Attendee>) {

    data class Meeting(val meetingId: String, val mediaRegion: String?, val mediaPlacement: MediaPlacement)

    /** Where the meeting's media is served. */
    data class MediaPlacement(
        val audioHostUrl: String,
        val audioFallbackUrl: String,
        val signalingUrl: String,
        val turnControlUrl: String,
    )

    data class Attendee(val attendeeId: String, val externalUserId: String, val joinToken: String)
}
