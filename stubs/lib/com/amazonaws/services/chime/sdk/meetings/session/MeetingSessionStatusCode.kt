// A stand-in for the Amazon Chime SDK for Android, which no registry here serves: plain, no network, no media.
package com.amazonaws.services.chime.sdk.meetings.session

enum class MeetingSessionStatusCode {
    OK,
    AudioAuthenticationRejected,
    AudioInternalServerError,
    AudioServiceUnavailable,
    AudioDisconnected,
}
