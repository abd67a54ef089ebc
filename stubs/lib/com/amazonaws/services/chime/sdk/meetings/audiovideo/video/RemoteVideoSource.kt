// A stand-in for the Amazon Chime SDK for Android, which no registry here serves: plain, no network, no media.
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video

/** A remote attendee's video; the stand-in has none to offer. */
data class RemoteVideoSource(val attendeeId: String)
