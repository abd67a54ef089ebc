package app.session.waitingroom

import android.view.View
import app.call.ui.ParticipantDeclinedNotification
import app.call.ui.ParticipantLimitReachedNotification
import app.call.ui.WaitingRoomEntryViewState
import app.deferred.ProviderThunk
import app.session.host.ActivityHolder
import app.telehealth.waitingroom.SessionViewState
import com.calvavex.shared.ui.session.SessionActivity

/**
 * clickedTabNo 0 admits the entry, 1 declines it, and any other value hides it. Every branch
 * dismisses the dialog at the end. The owner must be a SessionActivity, or the cast throws.
 */
class WaitingRoomClickListener(
    val activity: ActivityHolder,
    val waitingRoomDto: WaitingRoomEntryViewState,
    val dismissDialog: ProviderThunk,
    val clickedTabNo: Int,
): View.OnClickListener {
    override fun onClick(view: View?) {
        when (clickedTabNo) {
            0 -> {
                val viewModel = (activity.owner as SessionActivity).sessionViewModel
                // the session cannot take more participants
                if ((viewModel.currentState() as SessionViewState).participants.size >= 16) {
                    viewModel.events.post(ParticipantLimitReachedNotification())
                } else {
                    viewModel.waitingRoomController.admit(waitingRoomDto)
                }
                dismissDialog.invoke()
            }
            1 -> {
                val viewModel = (activity.owner as SessionActivity).sessionViewModel
                val controller = viewModel.waitingRoomController
                val userId = waitingRoomDto.userId
                // The decline is sent over the socket first, and then the entry is removed
                // locally. Analytics records whether the user id was already known.
                val event = controller.messageBuilder.buildDeclineAdmitUserMessage(userId)
                controller.socket.send(event)
                val state = controller.state
                controller.updateState(state.copy(entries = state.entries.filter { it != waitingRoomDto }))
                val contains = controller.knownUserIds.contains(userId)
                controller.analytics.logDecline(false, contains)
                viewModel.events.post(ParticipantDeclinedNotification(waitingRoomDto.displayName))
                dismissDialog.invoke()
            }
            else -> {
                val viewModel = (activity.owner as SessionActivity).sessionViewModel
                val controller = viewModel.waitingRoomController
                // Hiding moves the entry to hiddenEntries and sends no message. The filter uses
                // equality, so every equal entry is removed.
                val remaining = controller.state.entries.filter { it != waitingRoomDto }
                controller.updateState(
                    controller.state.copy(
                        entries = remaining,
                        hiddenEntries = controller.state.hiddenEntries + waitingRoomDto,
                    ),
                )
                controller.analytics.logHide(true)
                dismissDialog.invoke()
            }
        }
    }
}
