/*
 * Sends each value the session screen observes to a UI update, chosen by kind. Kind 0 handles chat
 * notifications on the current step view. Kind 3 passes chat messages to the chat view model.
 * Kinds 1 and 2 copy microphone and camera state into the waiting-room view model and the control
 * buttons. Any other kind shows a top notification once. Each branch casts obj to its own type, so
 * an observer given a value of another type throws ClassCastException.
 */
package session

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.view.OneShotPreDrawListener
import chat.ChatMessage
import com.calvavex.shared.R
import com.calvavex.shared.ui.session.SessionActivity
import model.AppointmentAtCapacityNotification
import app.call.ui.HostSignedInNotification
import app.call.ui.MessageReceivedNotification
import app.call.ui.ParticipantDeclinedNotification
import app.call.ui.ParticipantJoinNotification
import model.SentToWaitingRoomNotification
import app.call.ui.SessionNotification
import app.actions.ChatButtonHighlightRunnable
import text.formatName
import ui.widget.setCheckedState
import app.telehealth.waitingroom.TelehealthWaitingRoomViewModel

/**
 * Callbacks for the values the session screen observes; [kind] selects which one runs.
 */
class SessionObserver(
    private val activity: SessionActivity,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(obj: Any?) {
        when (kind) {
            0 -> {
                // A null notification clears the chat overlay instead.
                val notification = obj as MessageReceivedNotification?
                if (notification != null) {
                    // Only the overlay depends on this flag. The button bounce and highlight below
                    // run for every non-null notification.
                    if (notification.shouldShowOverlay) {
                        activity.currentStepView?.showChatMessage(notification.message)
                    }

                    val stepView = activity.currentStepView
                    if (stepView != null && stepView.controlsVisible) {
                        val chatButton = stepView.binding.sessionControls.chatControlButton
                        val anim = stepView.attentionAnimator
                        // A new bounce starts only when none is running, so a burst of messages
                        // does not restart it mid-flight. It lifts the button 50 px over 300 ms,
                        // and its one reverse repeat brings it back, about 600 ms in all.
                        if (anim == null || !anim.isRunning) {
                            val attentionAnimator = ObjectAnimator.ofFloat(chatButton, View.TRANSLATION_Y, -50f).apply {
                                duration = 300
                                interpolator = AccelerateDecelerateInterpolator()
                                repeatCount = 1
                                repeatMode = ValueAnimator.REVERSE
                            }
                            attentionAnimator.start()
                            stepView.attentionAnimator = attentionAnimator
                        }
                    }

                    val sv = activity.currentStepView
                    if (sv != null) {
                        val chatButton = sv.binding.sessionControls.chatControlButton
                        // The highlight runs once, at the chat button's next pre-draw, so it
                        // applies after layout.
                        OneShotPreDrawListener.add(chatButton, ChatButtonHighlightRunnable(chatButton, sv, 1))
                    }
                } else {
                    activity.currentStepView?.showChatMessage(null)
                }
            }

            3 -> {
                val msg = obj as ChatMessage
                val vm = activity.chatViewModelLazy.value
                vm.onChatMessageReceived(msg)
            }

            1 -> {
                val isMicMuted = obj as Boolean
                val vm = activity.sessionViewModel.participantState as TelehealthWaitingRoomViewModel
                val participant = vm.localParticipant
                // The participant is copied only when the mute flag differs; a null participant
                // stays null. notifyChanged and the button update run every time, even when
                // nothing changed.
                if (participant == null || participant.isMicMuted != isMicMuted) {
                    vm.localParticipant = participant?.copy(isMicMuted = isMicMuted)
                }
                vm.notifyChanged()
                val micBtn = activity.viewBinding.sessionControls.micControlButton
                setCheckedState(micBtn, isMicMuted)
            }

            2 -> {
                val isCameraEnabled = obj as Boolean
                val vm = activity.sessionViewModel.participantState as TelehealthWaitingRoomViewModel
                val participant = vm.localParticipant
                if (participant == null || participant.isCameraEnabled != isCameraEnabled) {
                    // The camera only counts as on while the participant has a video tile state
                    vm.localParticipant = if (participant != null) {
                        // For example, if the camera is reported on but the video tile or its
                        // state is null, false is stored, while the button below still shows on.
                        participant.copy(
                            isCameraEnabled = isCameraEnabled && participant.videoTile?.tileState != null,
                        )
                    } else {
                        null
                    }
                }
                vm.notifyChanged()
                val cameraBtn = activity.viewBinding.sessionControls.cameraControlButton
                setCheckedState(cameraBtn, isCameraEnabled)
            }

            else -> {
                val state = obj as SessionNotification
                // shown is set before anything is displayed, so a notification object is handled
                // at most once, even when no step view exists to show it.
                val shouldShow = !state.shown
                state.shown = true
                if (shouldShow) {
                    val stepView = activity.currentStepView
                    if (stepView != null) {
                        val binding = stepView.binding
                        val notificationView = binding.sessionTopNotificationView
                        val text = when (state) {
                            is ParticipantJoinNotification -> {
                                val participant = state.participant
                                val participantName = participant.name
                                if (participant.isScreenSharing) {
                                    binding.root.context.getString(R.string.screensharing_started_notification_format, formatName(participantName))
                                } else {
                                    binding.root.context.getString(R.string.participant_joined_notification_format, formatName(participantName))
                                }
                            }
                            is ParticipantDeclinedNotification -> {
                                binding.root.context.getString(R.string.participant_declined_notification_format, formatName(state.participantName))
                            }
                            is HostSignedInNotification -> {
                                // Host and practice names are joined with a comma, and a null one
                                // is dropped, giving "host, practice" or just "host".
                                binding.root.context.getString(R.string.signed_as_notification_format, listOfNotNull(state.hostName, state.practiceName).joinToString(", "))
                            }
                            is SentToWaitingRoomNotification -> {
                                binding.root.context.getString(R.string.youve_been_sent_to_waiting_room)
                            }
                            is AppointmentAtCapacityNotification -> {
                                binding.root.context.getString(R.string.appointment_at_capacity)
                            }
                            else -> {
                                // Any other notification type throws here.
                                throw NoWhenBranchMatchedException()
                            }
                        }
                        notificationView.text = text
                        // The text is set first, so the notification appears with its new content.
                        stepView.showTopNotification()
                    }
                }
            }
        }
    }
}
