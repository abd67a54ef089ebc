/*
 * Tracks which render views are bound to which tile renderers and tears one binding down on
 * request. unbindTile finds the renderer by tile id, detaches its view so frames stop being drawn,
 * releases the EGL view and drops the entry.
 */
package app.video.tile

import app.display.RenderViewFactory
import app.egl.EglCoreFactory
import app.egl.EglRenderView
import app.logging.Logger
import app.stripe.link.StripeLinkRepository
import app.subscription.VideoSubscriptionManager
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.TextureRenderView
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

class DefaultVideoTileController(
    val logger: Logger,
    val surfaceFactory: VideoSubscriptionManager,
    val surfaceProvider: StripeLinkRepository,
    val eglCoreFactory: EglCoreFactory,
    val renderViewFactory: RenderViewFactory
) {
    val tileIdMap: MutableMap<Int, EglRenderView> = mutableMapOf()
    /**
     * Keyed by render view, which may be null; unbindTile searches the values, so a lookup by tile
     * id is linear.
     */
    val viewTiles = mutableMapOf<EglRenderView?, TileFrameRenderer>()
    val logTag = "DefaultVideoTileController"
    val releasedTileIds: MutableSet<Int> = Collections.newSetFromMap(ConcurrentHashMap<Int, Boolean>())
    
    fun unbindTile(tileId: Int) {
        // finds the view tile bound to the given tile id
        viewTiles.entries.firstOrNull { pair ->
            pair.value.tileState.tileId == tileId
        }
        ?.let { (eglRenderView, tile) ->
           with(tile) { 
            logger.log("DefaultVideoTile", "Unbinding the View from Tile")
            // Clearing renderView makes the renderer's renderFrame a no-op for later frames.
            renderView?.also { tile.renderView = null }
            eglRenderView?.also { eglRenderView ->
                this@DefaultVideoTileController.logger.log(logTag, "Releasing EGL state on EGL render view")
                (eglRenderView as TextureRenderView).c()
            }
            // Runs even when the key is null, so an entry with no view is still removed.
            viewTiles.remove(eglRenderView)
           }
        }
    }
}
