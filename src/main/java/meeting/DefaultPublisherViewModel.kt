package meeting

import android.content.Context
import app.call.model.Participant
import audio.routing.MediaDeviceType
import camera.DefaultCameraSource
import com.amazonaws.services.chime.sdk.meetings.audiovideo.AudioVideoFacade
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.capture.CameraCaptureSource
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionConfiguration
import com.calvavex.shared.models.THEvent
import com.calvavex.shared.ui.session.participant.VideoStreamView
import media.HandleWrapper
import org.kodein.di.DI
import org.kodein.di.instance
import viewmodel.PublisherViewModel

/**
 * The publisher on the device's own camera ([cameraSource], made on first use) and microphone. It is
 * publishing from [joinSession] (or [startPublishing] once joined) until [pausePublishing] (the screen
 * went to the background) or [release] (the call ended). [app.meeting3.LocalVideoPresenter] adds the local video view to it.
 */
open class DefaultPublisherViewModel(di: DI) : PublisherViewModel(di) {
    private val context: Context by di.instance()

    var isPublishing: Boolean = false
        private set

    /** The camera local video is captured from; null until the camera is first wanted. */
    var cameraSource: CameraCaptureSource? = null
        private set

    /** The joined meeting's configuration, as last handed to [startPublishing]. */
    var configuration: MeetingSessionConfiguration? = null
        private set

    /** The joined meeting's media session; null before it is joined. */
    var session: HandleWrapper? = null
        private set

    override var audioVideo: AudioVideoFacade? = null

    /** The local video tile bound into a view; -1 while none is. */
    private var boundTileId: Int = -1

    /**
     * Shows the local participant's video tile in [participantVideo], mirrored when it comes from
     * the front camera; a participant with no tile leaves the view without one.
     */
    override fun bindVideoStream(participantVideo: VideoStreamView, participant: Participant?) {
        val tileState = participant?.videoTileState
        if (tileState == null) {
            unbindVideoStream(participantVideo)
            return
        }
        participantVideo.setVideoMirrored(audioVideo?.getActiveCamera()?.type == MediaDeviceType.VIDEO_FRONT_CAMERA)
        audioVideo?.bindVideoView(participantVideo.chimeVideoSink, tileState.tileId)
        boundTileId = tileState.tileId
    }

    /** Takes the bound local tile out of its view. */
    override fun unbindVideoStream(participantVideo: VideoStreamView) {
        if (boundTileId == -1) return
        audioVideo?.unbindVideoView(boundTileId)
        boundTileId = -1
    }

    /**
     * The meeting's media came (or went, with null): local video and the microphone follow the
     * stored choices at once, and the preview counts as started either way.
     */
    override fun onStreamUpdate(videoResource: HandleWrapper?) {
        if (videoResource != null) {
            audioVideo = videoResource.audioVideo
            applyCameraState()
            applyMicState()
        }
        initStateFlow.tryEmit(THEvent.PublisherEvent.PreviewStarted)
    }

    override fun applyCameraState() {
        val media = audioVideo ?: return
        if (telehealthRepository.isCameraEnabled()) {
            media.startLocalVideo(openCamera())
        } else {
            media.stopLocalVideo()
            closeCamera()
        }
    }

    override fun applyMicState() {
        val media = audioVideo ?: return
        if (telehealthRepository.isMicEnabled()) media.realtimeLocalUnmute() else media.realtimeLocalMute()
    }

    override fun startPublishing(configuration: MeetingSessionConfiguration?) {
        if (configuration != null) this.configuration = configuration
        // The camera opens only when the user has it on; the microphone is the meeting's own.
        if (telehealthRepository.isCameraEnabled()) openCamera()
        // Publishing starts with the joined meeting ([joinSession] brings it).
        val joined = session ?: return
        isPublishing = true
        onStreamUpdate(joined)
    }

    override fun joinSession(session: HandleWrapper?) {
        this.session = session
        isPublishing = session != null
        onStreamUpdate(session)
    }

    /** Stops sending local video and closes the camera; the meeting and its audio go on. */
    fun pausePublishing() {
        isPublishing = false
        audioVideo?.stopLocalVideo()
        closeCamera()
    }

    /** The call is over for this publisher: nothing is published and the camera is let go. */
    open fun release() {
        pausePublishing()
        session = null
        audioVideo = null
        cameraSource = null
    }

    /** The camera, started (made on first use), to capture local video from. */
    fun openCamera(): CameraCaptureSource {
        val camera = cameraSource ?: DefaultCameraSource(context).also { cameraSource = it }
        camera.start()
        return camera
    }

    fun closeCamera() {
        cameraSource?.stop()
    }

    override fun onCleared() {
        closeCamera()
        super.onCleared()
    }
}
