/*
 * Applies one tile event to an observer, choosing the path by event code and by the observer's
 * kind. For kind 0 the owner is treated as a ChimeMeetingController, whose per-attendee map is
 * updated and then republished. On removal for other kinds, the owner is treated as a
 * VideoTileBinder, and its tile is unbound through the DefaultVideoTileController held by its
 * media session.
 */
package app.video.tile

import app.debug.Logger2
import app.handlers.MultiTypeHandler
import app.meeting3.AttendeePresenceItem
import app.meeting3.ChimeMeetingController
import app.meeting3.VideoTileBinder
import app.meeting3.VideoTileObserverAdapter
import meeting.MeetingMediaController

/**
 * Delivers one video tile event for [tile] to an observer.
 * [event] selects it: 0 is tile added, 1 to 3 are only logged, anything else is tile removed.
 */
class TileObserverCallback(
    val tile: TileFrameRenderer,
    val event: Int
) : (VideoTileObserverAdapter) -> Unit {

    override fun invoke(observer: VideoTileObserverAdapter) {
        val tileState = tile.tileState
        when (event) {
            0 -> onVideoTileAdded(observer, tileState)
            1 -> onVideoTilePaused(tileState)
            2 -> onVideoTileResumed(tileState)
            3 -> onVideoTileSizeChanged(tileState)
            else -> onVideoTileRemoved(observer, tileState)
        }
    }

    private fun onVideoTileAdded(observer: VideoTileObserverAdapter, tileState: VideoTileState) {
        observer.onVideoTileAdded(tileState)
        // Only kind 0 observers have their owner cast to ChimeMeetingController; any other kind
        // gets just the adapter callback.
        if (observer.kind == 0) {
            val attendeeId = tileState.attendeeId
            val vm = observer.owner as ChimeMeetingController
            val attendeePresenceItem = vm.participantSources[attendeeId]
            // Works as an upsert by attendee id: an existing item keeps its other fields and only
            // gains the new tile state.
            if (attendeePresenceItem != null) {
                vm.participantSources[attendeeId] = attendeePresenceItem.copy(tileState = tileState)
            } else {
                vm.participantSources[attendeeId] = AttendeePresenceItem(
                    attendeeId = attendeeId,
                    tileState = tileState
                )
            }
            ChimeMeetingController.updateAttendeePresenceItems(vm)
        }
    }

    /**
     * Paused, resumed and size-changed events share this body and never reach the observer.
     */
    private fun onVideoTilePaused(tileState: VideoTileState) {
        Logger2.instance.tag("VideoTileObserverAdapter")
        tileState.toString()
        MultiTypeHandler.dispatchStart()
    }

    private fun onVideoTileResumed(tileState: VideoTileState) {
        Logger2.instance.tag("VideoTileObserverAdapter")
        tileState.toString()
        MultiTypeHandler.dispatchStart()
    }

    private fun onVideoTileSizeChanged(tileState: VideoTileState) {
        Logger2.instance.tag("VideoTileObserverAdapter")
        tileState.toString()
        MultiTypeHandler.dispatchStart()
    }

    private fun onVideoTileRemoved(observer: VideoTileObserverAdapter, tileState: VideoTileState) {
        observer.onVideoTileRemoved(tileState)
        if (observer.kind == 0) {
            val attendeeId = tileState.attendeeId
            val vm = observer.owner as ChimeMeetingController
            val attendeePresenceItem = vm.participantSources[attendeeId]
            // An attendee with no item gets no new entry here, but the list is still refreshed.
            if (attendeePresenceItem != null) {
                vm.participantSources[attendeeId] = attendeePresenceItem.copy(tileState = null)
            }
            ChimeMeetingController.updateAttendeePresenceItems(vm)
        } else {
            val videoTileBinder = observer.owner as VideoTileBinder
            val tileBinderId = videoTileBinder.boundTileId
            val tileStateId = tileState.tileId
            // Acts only if the removed tile is the one this binder holds; for example, a binder
            // bound to 5 is left unchanged when tile 7 is removed.
            if (tileStateId == tileBinderId) {
                val meetingSession = videoTileBinder.audioVideo
                // Without a session the unbinding is skipped, yet the binder is still reset below.
                if (meetingSession != null) {
                    // Unbind the render view from the tile
                    with(meetingSession as MeetingMediaController) {
                        val controller = this.extra as DefaultVideoTileController
                        controller.logger.log(
                            controller.logTag,
                            "Unbinding Tile with tileId = $tileStateId"
                        )
                        // Remove the tileId from the controller's tileIdMap
                        controller.tileIdMap.remove(tileStateId)
                        // The id leaves tileIdMap first; unbindTile then detaches and releases the
                        // view found through viewTiles.
                        controller.unbindTile(tileStateId)
                    }
                }
                // -1 marks the binder as holding no view and no tile.
                videoTileBinder.boundViewHash = -1
                videoTileBinder.boundTileId = -1
            }
        }
    }
}
