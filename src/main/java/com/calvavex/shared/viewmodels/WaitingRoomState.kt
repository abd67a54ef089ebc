package com.calvavex.shared.viewmodels

import app.call.ui.WaitingRoomEntryViewState

/**
 * The room's waiting room as the host sees it: the requests to join ([entries]) and the users
 * sent to wait ([waitingUsers]).
 */
data class WaitingRoomState(
    val entries: List<WaitingRoomEntryViewState> = emptyList(),
    val waitingUsers: List<WaitingRoomEntryViewState> = emptyList(),
)
