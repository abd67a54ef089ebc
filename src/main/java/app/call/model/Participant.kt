package app.call.model

import app.video.tile.VideoTileState

/**
 * A meeting attendee as the call screen lists it: its attendee id and, while it sends video, its
 * video tile. The attendee id is also the name it is known by until a display name is set.
 */
data class Participant(
    val id: String,
    val videoTileState: VideoTileState? = null,
) {
    val name: String
        get() = id
}
