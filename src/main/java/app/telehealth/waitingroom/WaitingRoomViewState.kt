package app.telehealth.waitingroom

import app.call.ui.WaitingRoomEntryViewState

/**
 * Both lists are empty until requests arrive.
 */
data class WaitingRoomViewState(
    val activeJoinRequests: List<WaitingRoomEntryViewState> = emptyList(),
    val hiddenJoinRequests: List<WaitingRoomEntryViewState> = emptyList(),
    /** The participants the host sent back to the waiting room. */
    val sentToWaitingRoom: List<WaitingRoomEntryViewState> = emptyList(),
)
