/*
 * Maps a ParticipantViewState to a copy holding a Participant built from the session's attendee id
 * and video tile. local is set from enabled and screenSharing from connected, host is cleared, and
 * videoOn is true only when the session has a video tile.
 */
package app.telehealth.waitingroom

import app.call.model.Participant
import app.call.ui.ParticipantViewState
import app.meeting3.AttendeeInfoHolder

class ParticipantStateUpdate(
    val session: AttendeeInfoHolder,
    val enabled: Boolean,
    val connected: Boolean,
) : Function1<ParticipantViewState, ParticipantViewState> {
    override fun invoke(state: ParticipantViewState): ParticipantViewState {
        val participant = Participant(session.attendeeId, session.videoTileState)
        val hasVideo = session.videoTileState != null
        return state.copy(
            participant = participant,
            local = enabled,
            host = false,
            videoOn = hasVideo,
            screenSharing = connected,
        )
    }
}
