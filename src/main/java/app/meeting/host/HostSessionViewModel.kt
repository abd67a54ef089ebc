package app.meeting.host

import app.call.ui.ConnectionState
import app.call.ui.ParticipantViewState
import app.meeting.session.TelehealthHostViewModel
import app.meeting3.AttendeeInfoHolder
import app.prefs.ConnectionStatus
import app.telehealth.waitingroom.WaitingRoomViewState
import com.calvavex.shared.viewmodels.WaitingRoomState
import meeting.THMeetingController
import org.kodein.di.DI

/**
 * The host's session view model: what [TelehealthHostViewModel] hands the waiting room, the
 * participants and the network to; the stored credentials' listener updates its call's controller.
 */
abstract class HostSessionViewModel(di: DI) : TelehealthHostViewModel(di) {

    /** The meeting's attendees by attendee id, as the media session reports them. */
    val scopeParticipants = mutableMapOf<String, AttendeeInfoHolder>()

    /** The call's meeting controller, which the stored credentials' listener updates. */
    abstract val meetingController: THMeetingController

    /** The waiting room's requests and the users sent back to it go into the session's state. */
    fun onWaitingRoomStateChanged(state: WaitingRoomViewState) {
        updateSessionState(
            sessionState.copy(
                waitingRoom = WaitingRoomState(state.activeJoinRequests, state.sentToWaitingRoom),
                hasWaitingRoomParticipant = state.activeJoinRequests.isNotEmpty(),
            ),
        )
    }

    fun onParticipantsChanged(participants: List<ParticipantViewState>) {
        updateSessionState(sessionState.copy(participants = participants))
    }

    /** A lost network puts a joined call in reconnecting; its return reconnects it. */
    fun onNetworkStateChanged(status: ConnectionStatus) {
        val connection = sessionState.connectionState
        if (status == ConnectionStatus.DISCONNECTED && isJoined && !isLeaving && !isEnded) {
            isReconnecting = true
            updateSessionState(sessionState.copy(connectionState = ConnectionState.RECONNECTING))
        } else if (status == ConnectionStatus.CONNECTED && isReconnecting) {
            isReconnecting = false
            if (connection == ConnectionState.RECONNECTING) {
                updateSessionState(sessionState.copy(connectionState = ConnectionState.CONNECTED))
            }
        }
    }
}
