// A stand-in for the Amazon Chime SDK for Android, which no registry here serves: plain, no network, no media.
package com.amazonaws.services.chime.sdk.meetings.session

/** Who joins: the meeting's attendee id, the app's own user id for it, and the join token. */
data class MeetingSessionCredentials(
    val attendeeId: String,
    val externalUserId: String,
    val joinToken: String,
)
