/*
 * Applies one join-enabled value to the join button and to the progress indicator beside it.
 */
package app.welsaro

import com.calvavex.shared.ui.waitingroom.WelsaRoActivity

suspend fun joinButtonToggler(activity: WelsaRoActivity, isJoinEnabled: Boolean) {
    val binding = activity.bindingPreviewActivity
    val joinButton = binding.joinAppointmentButton
    joinButton.setEnabled(isJoinEnabled)
    // The progress indicator is shown only while a visible join button is disabled.
    if (isJoinEnabled || activity.bindingPreviewActivity.joinAppointmentButton.getVisibility() != 0) {
        val joinProgressView = activity.bindingPreviewActivity.joinButtonProgress
        joinProgressView.hide()
    } else {
        val progressBar = activity.bindingPreviewActivity.joinButtonProgress
        progressBar.show()
    }
    return Unit
}
