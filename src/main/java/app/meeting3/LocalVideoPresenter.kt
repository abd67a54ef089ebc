/*
 * Presents the local participant's video. A stream update adopts that handle's audio-video facade,
 * applies the stored camera and microphone preferences, and then signals that the preview started.
 * Binding a participant attaches its tile to the view's sink, mirrored for the front camera, and
 * remembers the tile id so it can be unbound later. Both preference methods do nothing until a
 * stream update has set started.
 */
package app.meeting3

import app.call.model.Participant
import com.amazonaws.services.chime.sdk.meetings.audiovideo.AudioVideoFacade
import audio.routing.MediaDeviceType
import com.calvavex.shared.analytic.AnalyticsManager
import com.calvavex.shared.models.THEvent
import com.calvavex.shared.ui.session.participant.VideoStreamView
import com.calvavex.shared.usecase.ConvertChatMessageToChimeChunkUseCase
import org.kodein.di.DI
import org.kodein.di.instance
import media.HandleWrapper
import meeting.DefaultPublisherViewModel

class LocalVideoPresenter(
    di: DI
) : DefaultPublisherViewModel(di) {
    private val convertChatMessageToChimeChunkUseCase: ConvertChatMessageToChimeChunkUseCase by di.instance()
    private val analyticsManager: AnalyticsManager by di.instance()
    /**
     * -1 means no tile is bound; unbindTile checks for it before calling the SDK.
     */
    private var boundTileId: Int = -1
    override var audioVideo: AudioVideoFacade? = null
    var started: Boolean = false
        private set

    override fun bindVideoStream(targetView: VideoStreamView, videoResource: Participant?) {
        if (videoResource == null) {
            unbindTile()
            return
        }
        // Mirrors only for the front camera; a null facade or camera compares as not equal, so
        // there is no mirroring.
        targetView.chimeVideoSink.setMirror(audioVideo?.getActiveCamera()?.type == MediaDeviceType.VIDEO_FRONT_CAMERA)
        val tileState = videoResource.videoTileState
        if (tileState != null) {
            audioVideo?.bindVideoView(targetView.chimeVideoSink, tileState.tileId)
            boundTileId = tileState.tileId
        } else {
            unbindTile()
        }
    }

    override fun onStreamUpdate(videoResource: HandleWrapper?) {
        if (videoResource != null) {
            // Set before the two preference calls, since both return early while started is false.
            started = true
            audioVideo = videoResource.audioVideo
            startLocalVideo()
            stopLocalVideo()
        }
        // Emitted even for a null handle, so every stream update signals preview started.
        initStateFlow.tryEmit(THEvent.PublisherEvent.PreviewStarted)
    }

    override fun unbindVideoStream(videoStreamView: VideoStreamView) {}

    /** Starts or stops the local camera according to the stored camera preference. */
    fun startLocalVideo() {
        if (!started) return
        if (telehealthRepository.isCameraEnabled()) {
            audioVideo?.startLocalVideo(openCamera())
        } else {
            audioVideo?.stopLocalVideo()
            closeCamera()
        }
    }

    /** Mutes or unmutes the microphone according to the stored microphone preference. */
    fun stopLocalVideo() {
        if (!started) return
        if (telehealthRepository.isMicEnabled()) {
            audioVideo?.realtimeLocalUnmute()
        } else {
            audioVideo?.realtimeLocalMute()
        }
    }

    private fun unbindTile() {
        // takeIf skips the unbind call when nothing is bound.
        boundTileId.takeIf { it != -1 }?.apply {
            audioVideo?.unbindVideoView(this)
            boundTileId = -1
        }
    }
}
