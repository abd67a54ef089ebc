// A stand-in for the Amazon Chime SDK for Android, which no registry here serves: plain, no network, no media.
package com.amazonaws.services.chime.sdk.meetings.session

import android.content.Context
import com.amazonaws.services.chime.sdk.meetings.audiovideo.AudioVideoFacade
import com.amazonaws.services.chime.sdk.meetings.audiovideo.DefaultAudioVideoFacade

/** A meeting session for [configuration]; [logger] and [context] are kept but not used. */
class DefaultMeetingSession(
    override val configuration: MeetingSessionConfiguration,
    val logger: Any,
    val context: Context,
) : MeetingSession {
    override val audioVideo: AudioVideoFacade = DefaultAudioVideoFacade(configuration)
}
