// A stand-in for the Amazon Chime SDK for Android, which no registry here serves: plain, no network, no media.
package com.amazonaws.services.chime.sdk.meetings.session

/** Where the meeting's media would be reached; [urlRewriter] is applied to each URL. */
class MeetingSessionURLs(
    audioFallbackURL: String,
    audioHostURL: String,
    turnControlURL: String,
    signalingURL: String,
    urlRewriter: (String) -> String,
    ingestionURL: String? = null,
) {
    val audioFallbackURL: String = urlRewriter(audioFallbackURL)
    val audioHostURL: String = urlRewriter(audioHostURL)
    val turnControlURL: String = urlRewriter(turnControlURL)
    val signalingURL: String = urlRewriter(signalingURL)
    val ingestionURL: String? = ingestionURL?.let(urlRewriter)
}
