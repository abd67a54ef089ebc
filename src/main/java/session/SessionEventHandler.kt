/*
 * Turns each session event into a reaction on the session activity. Depending on the event, it
 * joins or republishes media, shows an error, participant-limit or ended-appointment dialog,
 * leaves the screen on disconnect, or updates leader state. The collector builds a new handler for
 * each event, so the handler keeps no state of its own. Lasting state, such as the open retry
 * dialog, lives on the activity.
 */
package session

import android.content.Intent
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.calvavex.shared.R
import com.calvavex.shared.models.THEvent
import com.calvavex.shared.ui.postcall.PostCallActivity
import com.calvavex.shared.ui.session.SessionActivity
import dialog.ParticipantLimitDialogFragment
import dialog.ParticipantLimitDialogParams
import app.resources.GenericError
import errors.NoConnectionError
import errors.ParticipantLimitError
import meeting.DefaultPublisherViewModel as LocalVideoPresenter

class SessionEventHandler(
    private val activity: SessionActivity,
) {
    fun handle(event: THEvent.THSessionEvent) {
        if (event is THEvent.THSessionEvent.SessionSocketConnected) {
            // Once the socket connects, the publisher joins with the session info the session view
            // model already holds.
            activity.publisherViewModel.joinSession(activity.sessionViewModel.sessionInfo)
            return
        } else if (event is THEvent.THSessionEvent.Error) {
            val res = event.error
            when (res) {
                is NoConnectionError -> {
                    activity.showNoConnectionDialog()
                    return
                }

                is GenericError -> {
                    val dialog = activity.retryDialog
                    // A server-error dialog opens only when none is showing, so repeated errors do
                    // not stack dialogs. The shown dialog is stored on the activity for the next
                    // check.
                    if (dialog == null || !dialog.isShowing) {
                        val builder = MaterialAlertDialogBuilder(activity, 0)
                        builder.setTitle(R.string.server_error_title)
                        builder.setMessage(R.string.server_error_message)
                        builder.setCancelable(true)
                        // With no listener, OK only dismisses the dialog.
                        builder.setPositiveButton(R.string.dialog_button_ok, null)
                        activity.retryDialog = builder.show()
                    }
                }

                is ParticipantLimitError -> {
                    val features = ParticipantLimitDialogParams(
                        R.layout.content_dialog_participant_limit,
                        R.drawable.vd_participant_limit,
                    )
                    val fragment = ParticipantLimitDialogFragment()
                    fragment.dialogParams = features
                    fragment.show(activity.supportFragmentManager, "f")
                }

                else -> Unit
            }
        } else if (event is THEvent.THSessionEvent.SessionJoined) {
            val vm = activity.publisherViewModel
            // If the presenter is already publishing, it pauses and restarts with its current
            // configuration instead of joining again. Otherwise the publisher joins with the info
            // carried by this event.
            if ((vm as LocalVideoPresenter).isPublishing) {
                val presenter = activity.publisherViewModel as LocalVideoPresenter
                presenter.pausePublishing()
                presenter.startPublishing(presenter.configuration)
            } else {
                activity.publisherViewModel.joinSession(event.sessionInfo)
            }
        } else if (event is THEvent.THSessionEvent.MaxParticipantsError) {
            // This shows the same participant-limit dialog that a ParticipantLimitError produces.
            val params = ParticipantLimitDialogParams(
                R.layout.content_dialog_participant_limit,
                R.drawable.vd_participant_limit,
            )
            val fragment = ParticipantLimitDialogFragment()
            fragment.dialogParams = params
            fragment.show(activity.supportFragmentManager, "f")
        } else if (event is THEvent.THSessionEvent.ReconnectionFailed) {
            activity.showNoConnectionDialog()
        } else if (event is THEvent.THSessionEvent.SessionDisconnected) {
            val showPostCall = event.showPostCall
            if (showPostCall) {
                val intent = Intent(activity, PostCallActivity::class.java)
                // The session activity's extras are copied, so the post-call screen receives the
                // same launch data.
                intent.putExtras(activity.intent)
                activity.startActivity(intent)
                activity.finish()
            } else {
                // -1 is Activity.RESULT_OK. It is reported to the caller when no post-call screen
                // follows.
                activity.setResult(-1)
                activity.finish()
            }
        } else if (event is THEvent.THSessionEvent.SessionHostEndedAppointment) {
            val builder = MaterialAlertDialogBuilder(activity, 0)
            builder.setTitle(R.string.appointment_ended)
            builder.setMessage(R.string.you_clinician_left)
            // The dialog cannot be cancelled, so it closes only through OK, whose listener acts on
            // the activity.
            builder.setCancelable(false)
            builder.setPositiveButton(R.string.dialog_button_ok, SessionDialogClickListener(activity, 1))
            builder.show()
        } else if (event is THEvent.THSessionEvent.PublishedTrackConfirmationReceived) {
            val vm = activity.publisherViewModel
            val trackSid = event.trackSid
            (vm as LocalVideoPresenter).joinSession(activity.sessionViewModel.sessionInfo)
        } else if (event is THEvent.THSessionEvent.UserAuthenticatedAsClinician) {
            val vm = activity.publisherViewModel
            val userId = event.userId
            // Leader status follows the event's host flag.
            activity.sessionViewModel.updateState(activity.sessionViewModel.state.copy(isLeader = event.isHost))
        }
    }
}
