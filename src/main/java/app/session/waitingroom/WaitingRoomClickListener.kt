/*
 * Handles a tap on one waiting-room dialog action, chosen by clickedTabNo. 0 admits the guest
 * unless the session is full, 1 declines the guest and posts a notification with the guest's name,
 * and any other value hides the request. Every branch calls dismissDialog after its controller
 * action.
 */
package app.session.waitingroom

import android.view.View
import app.call.ui.ParticipantDeclinedNotification
import app.call.ui.AppointmentAtCapacityNotification
import app.call.ui.WaitingRoomEntryViewState
import app.telehealth.waitingroom.waitingRoomController
import viewmodel.SessionViewModel

class WaitingRoomClickListener(
    val activity: SessionViewModel,
    val waitingRoomDto: WaitingRoomEntryViewState,
    val dismissDialog: () -> Unit,
    val clickedTabNo: Int,
): View.OnClickListener {
    override fun onClick(view: View?) {
        when (clickedTabNo) {
            0 -> {
                val viewModel = activity
                // the session cannot take more participants
                if (viewModel.state.participants.size >= 16) {
                    viewModel.audioBadge.postValue(AppointmentAtCapacityNotification())
                } else {
                    viewModel.waitingRoomController.admitJoinRequest(waitingRoomDto)
                }
                // The dialog is dismissed whether the guest was admitted or refused for capacity.
                dismissDialog.invoke()
            }
            1 -> {
                val viewModel = activity
                val controller = viewModel.waitingRoomController
                controller.declineJoinRequest(waitingRoomDto)
                viewModel.audioBadge.postValue(ParticipantDeclinedNotification(waitingRoomDto.guestName))
                dismissDialog.invoke()
            }
            else -> {
                val viewModel = activity
                val controller = viewModel.waitingRoomController
                // This branch covers every clickedTabNo other than 0 and 1, including negative
                // values. It posts no notification.
                controller.hideJoinRequest(waitingRoomDto)
                dismissDialog.invoke()
            }
        }
    }
}
