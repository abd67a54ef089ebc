// A stand-in for the Amazon Chime SDK for Android, which no registry here serves: plain, no network, no media.
package com.amazonaws.services.chime.sdk.meetings.session

import com.amazonaws.services.chime.sdk.meetings.audiovideo.AudioVideoFacade

interface MeetingSession {
    val configuration: MeetingSessionConfiguration
    val audioVideo: AudioVideoFacade
}
