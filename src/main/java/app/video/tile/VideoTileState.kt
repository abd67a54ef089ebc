package app.video.tile

import app.modality.VideoModality

/**
 * The object representing the state of a video tile.
 * Each participant with a video may have a [VideoTileState] instance
 * representing the information of the tile state.
 *
 * @property tileId Identity of the video tile.
 * @property attendeeId ID of the attendee that this tile is for.
 *   This ID is used to differentiate multiple tiles for one attendee.
 * @property videoStreamContentWidth Video content width of the tile.
 * @property videoStreamContentHeight Video content height of the tile.
 * @property pauseState Pause state of the video.
 * @property isLocalTile: True if this is local video tile.
 */


data class VideoTileState(
    // A unique identifier associated with the VideoTile
    val tileId: Int,
    // The id associated with the Attendee's Audio and Video stream
    val attendeeId: String,
    // Content width and height of the video in this tile.
    var videoStreamContentWidth: Int, var videoStreamContentHeight: Int,
    // Paused state of the video in this tile.
    var pauseState: PauseState,
    // Is the tile displaying the local video
    val isLocalTile: Boolean
) {

    init {
        // The attendee id may carry a modality after a '#'
        if (attendeeId.isNotEmpty()) {
            // Only an id with exactly one '#' gives two parts; "a#b#c" splits into three and is
            // not checked.
            val splitAttendeeId = attendeeId.split("#")
            if (splitAttendeeId.size == 2) {
                val externalAttendeeId = splitAttendeeId[1]
                val attendeeCategories = VideoModality.values()
                for (category in attendeeCategories) {
                    if (category.value != externalAttendeeId) continue
                    // The matching modality is found
                    break
                }
            }
        }
    }
}
