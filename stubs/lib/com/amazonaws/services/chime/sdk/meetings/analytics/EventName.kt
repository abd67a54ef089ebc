// A stand-in for the Amazon Chime SDK for Android, which no registry here serves: plain, no network, no media.
package com.amazonaws.services.chime.sdk.meetings.analytics

/** The meeting events the stand-in reports to [EventAnalyticsObserver]s. */
enum class EventName {
    meetingStartRequested,
    meetingStartSucceeded,
    meetingEnded,
    meetingFailed,
}
