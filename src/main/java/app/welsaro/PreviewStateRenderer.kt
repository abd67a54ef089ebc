/*
 * Applies one PreviewViewState snapshot to the preview screen. Connectivity decides control
 * enablement, the video-off label alignment and whether a disconnected-preview coroutine runs in
 * activity.pendingJob. Early-joiner status then animates a swap between the name form with its
 * join button and the early-joiner warning. Camera and mic toggles, the join button text and the
 * avatar visibility follow.
 */
package app.welsaro

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.transition.Transition
import androidx.transition.TransitionManager
import com.calvavex.shared.R
import com.calvavex.shared.ui.waitingroom.WelsaRoActivity
import kotlinx.coroutines.launch
import transitions.PreviewTransition
import ui.text.formatMeridiem
import ui.widget.ImeTranslationCallback
import ui.widget.setCheckedState
import ui.widget.setTopAndBottomDrawables

suspend fun renderPreviewState(activity: WelsaRoActivity, previewViewState: PreviewViewState) {
    val isNetworkConnected = previewViewState.isNetworkConnected
    // Uses the view model's current camera flag, not the snapshot's; the later call uses the
    // snapshot and has the final say.
    activity.updateCameraPreview(activity.viewModel.state.value.isCameraEnabled && isNetworkConnected)
    val binding = activity.bindingPreviewActivity
    binding.previewConnectionTestLabel.isEnabled = isNetworkConnected
    binding.cameraControlButton.isEnabled = isNetworkConnected
    binding.micControlButton.isEnabled = isNetworkConnected
    if (isNetworkConnected) {
        // Once connected, the disconnected-preview job is cancelled so it stops running.
        val job = activity.pendingJob
        if (job != null) {
            job.cancel(null)
        }
        // Gravity 17 is Gravity.CENTER; offline the label switches to 8388611, which is
        // Gravity.START.
        binding.videoPreviewOffLabel.gravity = 17
        activity.loadConnectionInfo()
    } else {
        activity.bindingPreviewActivity.videoPreviewOffLabel.gravity = 8388611
        // This runs in lifecycleScope, so it keeps going through stops. It ends when a later
        // render replaces it or sees the network back and cancels pendingJob.
        activity.pendingJob?.cancel(null)
        // Cancelling the old job first keeps two disconnected blocks from running together, and
        // storing the new one lets the next connected render stop it.
        activity.pendingJob = activity.lifecycleScope.launch {
            disconnectedPreviewBlock(activity)
        }
        val videoPreviewOffLabel = binding.videoPreviewOffLabel
        videoPreviewOffLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        activity.telehealthVM.refresh()
        binding.previewConnectionTestLabel.setText(R.string.no_connection)
        val drawable: Drawable? = ContextCompat.getDrawable(activity, R.drawable.vd_no_connection)
        val previewConnectionTestLabel = binding.previewConnectionTestLabel
        setTopAndBottomDrawables(previewConnectionTestLabel, null, drawable, 11)
    }
    val joinAppointmentButton = binding.joinAppointmentButton
    // This line can only turn the button off: for example, a button that is enabled, not for an
    // early joiner but offline gives false. Turning it back on is left to joinButtonToggler.
    joinAppointmentButton.isEnabled = joinAppointmentButton.isEnabled && !previewViewState.isEarlyJoiner && isNetworkConnected
    // Each AM or PM match is replaced by formatMeridiem's result for that match.
    binding.appointmentStartTime.text = Regex("AM|PM").replace(previewViewState.appointmentStartTimeFormatted, ::formatMeridiem)
    val telehealthName = previewViewState.telehealthName
    binding.telehealthNameEdittext.setText(telehealthName)
    binding.telehealthNameEdittext.setSelection(telehealthName.length)
    val transition: Transition = PreviewTransition()
    transition.addTarget(binding.nameFormHint)
    transition.addTarget(binding.telehealthNameLayout)
    transition.addTarget(binding.joinAppointmentButton)
    transition.addTarget(binding.earlyJoinersIcon)
    transition.addTarget(binding.earlyJoinersWarning)
    transition.setDuration(300L)
    // Must run before the visibility changes below so the five targeted views animate over 300 ms
    // instead of jumping.
    TransitionManager.beginDelayedTransition(binding.previewInfoContainer, transition)
    val isEarlyJoiner = previewViewState.isEarlyJoiner
    // 0 is VISIBLE and 4 INVISIBLE, so early joiners keep the form's space without seeing it; the
    // warning views use 8, which is GONE.
    binding.nameFormHint.visibility = if (isEarlyJoiner) 4 else 0
    binding.telehealthNameLayout.visibility = if (isEarlyJoiner) 4 else 0
    binding.joinAppointmentButton.visibility = if (isEarlyJoiner) 4 else 0
    if (isEarlyJoiner) {
        // Nothing here shows the indicator again after early-joiner mode ends; joinButtonToggler
        // does that.
        binding.joinButtonProgress.visibility = 8
    }
    binding.telehealthNameLayout.isEnabled = !isEarlyJoiner
    binding.earlyJoinersIcon.visibility = if (isEarlyJoiner) 0 else 8
    binding.earlyJoinersWarning.visibility = if (isEarlyJoiner) 0 else 8
    if (!isEarlyJoiner) {
        val previewRoot = activity.bindingPreviewActivity.previewRoot
        // The listeners are set only when the name form is usable, and each such render replaces
        // the earlier ones.
        ViewCompat.setOnApplyWindowInsetsListener(previewRoot, activity::applyPreviewInsets)
        val previewInfoContainer = activity.bindingPreviewActivity.previewInfoContainer
        ViewCompat.setWindowInsetsAnimationCallback(previewInfoContainer, ImeTranslationCallback(previewInfoContainer))
    }
    setCheckedState(binding.micControlButton, previewViewState.isMicEnabled)
    val isCameraEnabled = previewViewState.isCameraEnabled
    setCheckedState(binding.cameraControlButton, isCameraEnabled)
    activity.updateCameraPreview(isCameraEnabled && isNetworkConnected)
    val hideConnectionStatusUpdate = previewViewState.hideConnectionStatusUpdate
    binding.previewConnectionTestLabel.visibility = if (hideConnectionStatusUpdate) 8 else 0
    if (hideConnectionStatusUpdate) {
        // Offline renders also refresh above, so one render can refresh twice.
        activity.telehealthVM.refresh()
    }
    if (previewViewState.isAuthenticationFeatureEnabled) {
        // With the feature on, hosts get the start text and others the ask-to-join text; with it
        // off, the avatar is always GONE.
        val joinButtonText = if (previewViewState.isAppointmentHost) R.string.start_appointment_cta else R.string.ask_to_join
        binding.joinAppointmentButton.setText(joinButtonText)
        binding.clinicianAvatarLabel.visibility = if (previewViewState.isAuthenticatedAsClinician) 0 else 8
    } else {
        binding.joinAppointmentButton.setText(R.string.join_appointment_now)
        binding.clinicianAvatarLabel.visibility = 8
    }
    return Unit
}
