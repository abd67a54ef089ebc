// A stand-in for the Amazon Chime SDK for Android, which no registry here serves: plain, no network, no media.
package com.amazonaws.services.chime.sdk.meetings.audiovideo.audio.activespeakerdetector

import meeting.AttendeeInfo

interface ActiveSpeakerObserver {
    /** How often scores are wanted, in milliseconds; null for none. */
    val scoreCallbackIntervalMs: Int?

    fun onActiveSpeakerDetected(attendeeInfo: Array<AttendeeInfo>)

    fun onActiveSpeakerScoreChanged(scores: Map<AttendeeInfo, Double>)
}
