package app.telehealth.waitingroom

import com.calvavex.shared.viewmodels.WaitingRoomState
import viewmodel.SessionViewModel

/**
 * The host's waiting room as the call screen shows it: the requests to answer, and everyone
 * waiting (the hidden requests too).
 */
fun WaitingRoomViewState.asWaitingRoomState(): WaitingRoomState =
    WaitingRoomState(activeJoinRequests, activeJoinRequests + hiddenJoinRequests)

/** Keeps [session]'s state showing this waiting room, for as long as the calling coroutine runs. */
suspend fun WaitingRoomController.publishTo(session: SessionViewModel) {
    stateFlow.collect { waitingRoom ->
        val shown = waitingRoom.asWaitingRoomState()
        session.updateState(
            session.state.copy(waitingRoom = shown, hasWaitingRoomParticipant = shown.waitingUsers.isNotEmpty()),
        )
    }
}
