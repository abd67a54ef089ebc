/*
 * Tells whether a waiting-room entry's guestUuid is already known, by kind: 0 checks hidden
 * requests, 1 active requests, 2 admitted ids, and any other kind this device's own uniqueId;
 * filterNot drops an entry when this returns true.
 */
package app.telehealth.waitingroom

import app.call.ui.WaitingRoomEntryViewState

class NewcomerCheck(
    val viewModel: WaitingRoomController,
    val kind: Int,
) : Function1<WaitingRoomEntryViewState, Boolean> {
    override fun invoke(newcomer: WaitingRoomEntryViewState): Boolean {
        return when (kind) {
            0 -> viewModel.viewState.hiddenJoinRequests.any { it.guestUuid == newcomer.guestUuid }
            1 -> viewModel.viewState.activeJoinRequests.any { it.guestUuid == newcomer.guestUuid }
            2 -> viewModel.admittedUserIds.any { it == newcomer.guestUuid }
            else -> newcomer.guestUuid == viewModel.localRepository.uniqueId
        }
    }
}
