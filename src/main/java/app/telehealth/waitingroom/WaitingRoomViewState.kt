package app.telehealth.waitingroom

import app.call.ui.WaitingRoomEntryViewState

/**
 * Both lists are empty until requests arrive.
 */
data class WaitingRoomViewState(
    val activeJoinRequests: List<WaitingRoomEntryViewState> = emptyList(),
    val hiddenJoinRequests: List<WaitingRoomEntryViewState> = emptyList(),
)
