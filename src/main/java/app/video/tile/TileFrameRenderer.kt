/*
 * Receives video frames for one tile and forwards each to its attached TextureRenderView. It
 * carries the tile's state, built from the constructor arguments, which starts unpaused.
 */
package app.video.tile

import app.logging.Logger
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.TextureRenderView

class TileFrameRenderer(
    val logger: Logger,
    tileId: Int,
    attendeeId: String,
    videoStreamContentWidth: Int,
    videoStreamContentHeight: Int,
    isLocalTile: Boolean
) : VideoFrameSink {
    val tileState = VideoTileState(
        tileId = tileId,
        attendeeId = attendeeId,
        videoStreamContentWidth = videoStreamContentWidth,
        videoStreamContentHeight = videoStreamContentHeight,
        pauseState = PauseState.Unpaused,
        isLocalTile = isLocalTile
    )

    /**
     * Null until a view is bound; while it is null, incoming frames are dropped.
     */
    var renderView: TextureRenderView? = null

    override fun renderFrame(frame: VideoFrame) {
        renderView?.a(frame)
    }
}
