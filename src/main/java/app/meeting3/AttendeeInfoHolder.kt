/*
 * Holds one attendee's id with optional attendee details and video tile state; toString prints all
 * three fields by name.
 */
package app.meeting3

import meeting.AttendeeInfo
import app.video.tile.VideoTileState

data class AttendeeInfoHolder(
    val attendeeId: String,
    val attendeeInfo: AttendeeInfo? = null,
    val videoTileState: VideoTileState? = null,
) {
    override fun toString(): String {
        return "AttendeeInfoHolder(attendeeId=$attendeeId, attendeeInfo=$attendeeInfo, videoTileState=$videoTileState)"
    }
}
