package viewmodel

import app.meeting.session.BaseTelehealthViewModel
import com.amazonaws.services.chime.sdk.meetings.audiovideo.AudioVideoFacade
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionConfiguration
import media.HandleWrapper
import org.kodein.di.DI

/**
 * The call screen's publisher: this device's camera and microphone, published into the joined
 * meeting as its local video and audio, as the stored camera and microphone choices say. Its events
 * (preview started, publishing stopped, camera switched...) are on [initStateFlow].
 */
abstract class PublisherViewModel(di: DI) : BaseTelehealthViewModel(di) {

    /** The joined meeting's audio and video, null until [joinSession] brings it. */
    abstract var audioVideo: AudioVideoFacade?

    /**
     * Starts publishing: the camera opens for the preview at once, and local video and audio go
     * into the meeting once it is joined ([configuration] is the joined meeting's, null before).
     */
    abstract fun startPublishing(configuration: MeetingSessionConfiguration? = null)

    /** The meeting's media session joined (or left, with null): publishing follows it. */
    abstract fun joinSession(session: HandleWrapper?)

    /** The media session this publisher publishes into changed. */
    abstract override fun onStreamUpdate(videoResource: HandleWrapper?)

    /** Starts or stops local video (and the camera) as the stored camera choice says. */
    abstract fun applyCameraState()

    /** Unmutes or mutes the microphone as the stored microphone choice says. */
    abstract fun applyMicState()
}
