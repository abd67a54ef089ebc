/*
 * Binds participants' video tiles to views and keeps one tile observer on the facade from the
 * latest stream update. Each non-null update moves the observer, and clearing the view model
 * detaches it. The last bound tile id and view hash let a repeated bind of the same tile to the
 * same view return without touching the SDK.
 */
package app.meeting3

import app.meeting.session.VideoStreamViewModel
import app.call.model.Participant
import com.amazonaws.services.chime.sdk.meetings.audiovideo.AudioVideoFacade
import com.calvavex.shared.ui.session.participant.VideoStreamView
import media.HandleWrapper

class VideoTileBinder : VideoStreamViewModel() {

    private val observer: VideoTileObserverAdapter = VideoTileObserverAdapter(this)
    private var audioVideo: AudioVideoFacade? = null
    /**
     * -1 in both markers means nothing is bound; the two are always set and reset together.
     */
    private var boundTileId: Int = -1
    private var boundViewHash: Int = -1

    override fun unbindVideoStream(videoStreamView: VideoStreamView) {}

    override fun onStreamUpdate(videoResource: HandleWrapper?) {
        videoResource ?: return
        val media = videoResource.audioVideo
        // The observer detaches from the previous facade first, so it never listens to two
        // sources.
        audioVideo?.removeVideoTileObserver(observer)
        audioVideo = media
        // Each non-null source update moves the observer to the current source.
        media?.let { it.addVideoTileObserver(observer) }
    }

    override fun onCleared() {
        audioVideo?.removeVideoTileObserver(observer)
        super.onCleared()
    }

    override fun bindVideoStream(targetView: VideoStreamView, videoResource: Participant?) {
        videoResource ?: return
        val tileState = videoResource.videoTileState
        // Same tile already bound to this view
        if (tileState != null && (tileState.tileId == boundTileId) && (boundViewHash == targetView.hashCode()))
            return
        targetView.chimeVideoSink.setMirror(false)

        if (tileState != null) {
            audioVideo?.bindVideoView(targetView.chimeVideoSink, tileState.tileId)
            boundTileId = tileState.tileId
            boundViewHash = targetView.hashCode()
        } else {
            // A participant without a tile unbinds the last bound id and resets both markers.
            audioVideo?.unbindVideoView(boundTileId)
            boundTileId = -1
            boundViewHash = -1
        }
    }

}
