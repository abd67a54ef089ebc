package app.meeting3

import androidx.lifecycle.ViewModel
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoTileObserver
import app.video.tile.VideoTileState
import timber.log.Timber

/**
 * Logs tile additions and removals under one tag so the tile lifecycle can be traced.
 */
class VideoTileObserverAdapter(
    private val owner: ViewModel,
) : VideoTileObserver {

    /**
     * Logs the state of a newly added tile.
     *
     * @param tileState VideoTileState of the newly added tile
     */
    override fun onVideoTileAdded(tileState: VideoTileState) {
        Timber.tag("VideoTileObserverAdapter").d(tileState.toString())
    }

    /**
     * Logs the state of a removed tile.
     *
     * @param tileState VideoTileState of the removed tile
     */
    override fun onVideoTileRemoved(tileState: VideoTileState) {
        Timber.tag("VideoTileObserverAdapter").d(tileState.toString())
    }

    /**
     * Pause, resume and size changes produce no log output.
     */
    override fun onVideoTilePaused(tileState: VideoTileState) {}

    override fun onVideoTileResumed(tileState: VideoTileState) {}

    override fun onVideoTileSizeChanged(tileState: VideoTileState) {}
}
