/*
 * Runs one session control action, fixed by the code given when the listener is created, each time
 * the view is clicked. Every branch works through BaseSessionControls for its view models, options
 * sheet and view bindings, and some also cast the hosting activity to SessionActivity. The actions
 * cover leaving or ending the session, toggling the mic and camera with stored preferences and
 * analytics, switching cameras, starting recording, opening settings, the waiting room and the top
 * notification. Any code outside 0 to 15 behaves like 0.
 */
package app.actions

import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.transition.TransitionManager
import app.analytics.events.AnalyticsEvent
import app.call.ui.SessionSettingsFragment
import app.telehealth.waitingroom.WaitingRoomViewState
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.calvavex.shared.R
import com.calvavex.shared.models.THEvent
import com.calvavex.shared.ui.session.SessionActivity
import kotlinx.coroutines.launch

/**
 * actionClicked is read on every click and never changes, so each button gets its own listener
 * instance.
 */
internal class SessionControlClickListener(
    private val binding: BaseSessionControls,
    private val actionClicked: Int
) : View.OnClickListener {

    /**
     * The clicked view is ignored, so the result depends only on actionClicked and the current
     * state of binding.
     */
    override fun onClick(view: View?) {
        when (actionClicked) {
            0 -> binding.toggleOptionsSheet()
            1 -> {
                // Show hang-up confirmation only if the host and waiting-room is enabled.
                // The participant should not trigger the end session flow.
                if (binding.canSendToWaitingRoom) {
                    // The activity behind externalButtonClickListener must be a SessionActivity,
                    // or this cast throws ClassCastException.
                    val activity = binding.externalButtonClickListener.activity as SessionActivity
                    if (binding.isLeader) {
                        // endSession runs only from the positive button. Cancel, back or a tap
                        // outside the dialog (setCancelable(true)) just dismisses it.
                        val onEnd = { activity.endSession() }
                        MaterialAlertDialogBuilder(activity, R.style.InvertedButtonsColorDialogStyle)
                            .setTitle(R.string.end_appointment_question)
                            .setMessage(R.string.host_leaving_confirmation_dialog_message)
                            .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                            .setPositiveButton(R.string.end) { _, _ -> onEnd() }
                            .setCancelable(true)
                            .show()
                    } else {
                        // Waiting room is enabled but this is not the leader: leave directly.
                        val publisherViewModel = activity.publisherViewModel
                        // If audioVideo is null, the j() call is skipped, but the meeting is still
                        // released and the room is still left.
                        publisherViewModel.audioVideo?.let { (it as E3.d_2).j() }
                        publisherViewModel.releaseMeeting()
                        activity.sessionViewModel.onLeaveRoom()
                    }
                } else {
                    // Without the waiting room, leader and participant alike leave at once with no
                    // dialog. This path uses the binding's view models rather than the activity's.
                    val publisherViewModel = binding.publisherViewModel
                    publisherViewModel.audioVideo?.let { (it as E3.d_2).j() }
                    publisherViewModel.releaseMeeting()
                    binding.sessionViewModel.onLeaveRoom()
                }
            }
            2 -> {
                val publisherViewModel = binding.publisherViewModel
                val preferences = publisherViewModel.devicePreferences()
                // micOn is the inverse of the current state. For example, a mic that is on gives
                // false, and false is stored under "micState".
                val micOn = !publisherViewModel.devicePreferences().isMicOn()
                preferences.sharedPreferences.edit().putBoolean("micState", micOn).apply()
                val analytics = publisherViewModel.analytics
                // The event, and micEnabled below, re-read isMicOn() instead of reusing micOn.
                analytics.track(AnalyticsEvent(8, publisherViewModel.devicePreferences().isMicOn()))
                publisherViewModel.applyMicState()
                publisherViewModel.micEnabled.set(publisherViewModel.devicePreferences().isMicOn())
            }
            3 -> {
                val publisherViewModel = binding.publisherViewModel
                val preferences = publisherViewModel.devicePreferences()
                // This follows the mic branch, but with "cameraState", analytics code 3,
                // applyCameraState and cameraEnabled.
                val cameraOn = !publisherViewModel.devicePreferences().isCameraOn()
                preferences.sharedPreferences.edit().putBoolean("cameraState", cameraOn).apply()
                val analytics = publisherViewModel.analytics
                analytics.track(AnalyticsEvent(3, publisherViewModel.devicePreferences().isCameraOn()))
                publisherViewModel.applyCameraState()
                publisherViewModel.cameraEnabled.set(publisherViewModel.devicePreferences().isCameraOn())
            }
            // Codes 4 and 7 both call onRefreshVideoClicked.
            4 -> binding.sessionViewModel.onRefreshVideoClicked()
            5 -> {
                // The flag is set before the coroutine starts, so it is already true while
                // startRecording is still suspended.
                binding.recordingButtonInteracted = true
                val sessionViewModel = binding.sessionViewModel
                // viewModelScope cancels startRecording if the view model is cleared. onClick
                // itself returns at once.
                sessionViewModel.viewModelScope.launch {
                    sessionViewModel.startRecording()
                }
            }
            6 -> {
                binding.collapseOptionsSheet()
                val activity = binding.externalButtonClickListener.activity as SessionActivity
                // The sheet is collapsed first. The dialog is tagged with the class simple name,
                // "SessionSettingsFragment".
                SessionSettingsFragment().show(
                    activity.supportFragmentManager,
                    SessionSettingsFragment::class.java.simpleName
                )
            }
            7 -> binding.sessionViewModel.onRefreshVideoClicked()
            8 -> {
                val publisherViewModel = binding.publisherViewModel
                val audioVideo = publisherViewModel.audioVideo
                if (audioVideo != null) {
                    // These chained casts need audioVideo and its nested fields to have exactly
                    // these runtime types, or a ClassCastException is thrown.
                    val captureSource = (((audioVideo as E3.d_2).e as O3.e_2).d as W3.b_2).p
                    var desiredType = O3.j.VIDEO_FRONT_CAMERA
                    // The code asks for the front camera unless the current j0 is already front,
                    // in which case it asks for the back. For example, current front gives desired
                    // back.
                    if (captureSource.j0?.b == desiredType) {
                        desiredType = O3.j.VIDEO_BACK_CAMERA
                    }
                    val cameraManager = captureSource.d
                    // Fall back to the back camera when the desired one is missing, else keep the current one
                    val device = D.d_2.w(cameraManager).firstOrNull { it.b == desiredType }
                        ?: D.d_2.w(cameraManager).firstOrNull { it.b == O3.j.VIDEO_BACK_CAMERA }
                        ?: captureSource.j0
                    val message = "Setting capture device: $device"
                    val logger = captureSource.b
                    val tag = captureSource.h0
                    logger.t(tag, message)
                    // If no front or back device is listed, device falls back to j0, and this
                    // branch logs and changes nothing.
                    if (captureSource.j0 == device) {
                        logger.t(tag, "Already using device: $device; ignoring")
                    } else {
                        captureSource.j0 = device
                        // g() and then f() run only when a0 is non-null, and in that order.
                        // Otherwise only j0 is replaced.
                        if (captureSource.a0 != null) {
                            captureSource.g()
                            captureSource.f()
                        }
                    }
                    // videoInputSelected is sent whenever j0 is non-null, even when the device did
                    // not change.
                    if (captureSource.j0 != null) {
                        val eventController = captureSource.i0
                        if (eventController != null) {
                            (eventController as F6.u_2).P(D3.i_2.videoInputSelected)
                        }
                    }
                }
                // The type is read back from e.g() rather than from device. If audioVideo is null,
                // this is null, so the event below carries false.
                val activeCameraType = publisherViewModel.audioVideo
                    ?.let { ((it as E3.d_2).e as O3.e_2).g() }
                    ?.b
                val cameraSourceChanged = THEvent.PublisherEvent.CameraSourceChanged(
                    activeCameraType == O3.j.VIDEO_FRONT_CAMERA
                )
                // The event is posted even when audioVideo is null and no switch was attempted.
                publisherViewModel.publisherEvents.value = cameraSourceChanged
            }
            // Codes 9 and 12 only collapse the options sheet.
            9 -> binding.collapseOptionsSheet()
            10 -> {
                val activity = binding.externalButtonClickListener.activity as SessionActivity
                val waitingRoom = activity.sessionViewModel.waitingRoom
                val state = waitingRoom.state
                // The first list becomes admitted followed by waiting, and the second becomes
                // empty. For example, admitted [A] and waiting [B, C] give [A, B, C] and [].
                waitingRoom.updateState(WaitingRoomViewState(state.admitted + state.waiting, emptyList()))
                waitingRoom.expandedState.update(false)
            }
            11 -> binding.sessionViewModel.onMuteSessionClicked()
            12 -> binding.collapseOptionsSheet()
            13 -> binding.onClearWaitingRoom()
            14 -> binding.externalButtonClickListener.refreshSessionState()
            15 -> {
                // Any pending topNotificationJob is cancelled, if there is one, before the view is
                // hidden here.
                binding.topNotificationJob?.cancel()
                val transition = K5.g_2(false)
                val sessionBinding = binding.sessionBinding
                // The transition is limited to the notification view, so other children of the
                // container change without animation.
                transition.addTarget(sessionBinding.sessionTopNotificationView)
                // beginDelayedTransition must come before the visibility change so that the GONE
                // change is animated.
                TransitionManager.beginDelayedTransition(sessionBinding.sessionRoomMainContainer, transition)
                sessionBinding.sessionTopNotificationView.visibility = View.GONE
            }
            else -> binding.toggleOptionsSheet()
        }
    }
}
