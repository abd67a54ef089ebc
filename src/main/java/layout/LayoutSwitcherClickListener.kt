package layout

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.actions.BaseSessionControls
import com.calvavex.clients.AppResources
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import primary.PrimarySessionControls
import alternate.AlternateSessionControls
import meeting.DefaultPublisherViewModel

/**
 * The call screen's control buttons, for whichever session controls are shown ([controls], set as
 * they are built): end call, microphone, camera, chat, the options sheet's call settings, flip
 * camera and self view, the layout switcher and unpinning. [target] is the screen
 * (a FragmentActivity); [variant] is the screen's listener kind.
 */
class LayoutSwitcherClickListener(@JvmField val target: Any, private val variant: Int) : View.OnClickListener {

    /** The session controls shown now; they register themselves when built. */
    var controls: BaseSessionControls? = null

    val activity: FragmentActivity
        get() = target as FragmentActivity

    override fun onClick(view: View?) {
        val controls = controls ?: return
        when (view?.id) {
            AppResources.ViewIds.end_call_button -> endCall(controls)
            AppResources.ViewIds.mic_control_button -> toggleMicrophone(controls)
            AppResources.ViewIds.camera_control_button -> toggleCamera(controls)
            AppResources.ViewIds.chat_control_button -> showChat()
            AppResources.ViewIds.call_settings -> {
                controls.collapseOptionsSheet()
                showDialog(SETTINGS_FRAGMENT)
            }
            AppResources.ViewIds.hide_self_preview,
            AppResources.ViewIds.session_self_visibility_button -> {
                controls.collapseOptionsSheet()
                val session = controls.sessionViewModel
                session.updateState(session.state.copy(isSelfViewHidden = !session.state.isSelfViewHidden))
            }
            AppResources.ViewIds.flip_camera -> (controls.publisherViewModel as? DefaultPublisherViewModel)?.cameraSource?.switchCamera()
            AppResources.ViewIds.session_layout_switcher -> switchLayout(controls)
            AppResources.ViewIds.pin_controls_container -> {
                val session = controls.sessionViewModel
                session.updateState(session.state.copy(participants = session.state.participants.map { it.copy(pinned = false) }))
            }
        }
    }

    /**
     * A host with the waiting room on is asked first; anyone else leaves at once. Leaving stops the
     * local audio and video and leaves the room's meeting.
     */
    fun endCall(controls: BaseSessionControls) {
        val leave = {
            controls.publisherViewModel.audioVideo?.stopLocalVideo()
            controls.sessionViewModel.onLeaveRoom()
        }
        if (controls.canSendToWaitingRoom && controls.isLeader) {
            MaterialAlertDialogBuilder(activity)
                .setTitle(AppResources.string.end_appointment_question)
                .setMessage(AppResources.string.host_leaving_confirmation_dialog_message)
                .setNegativeButton(AppResources.string.cancel) { dialog, _ -> dialog.dismiss() }
                .setPositiveButton(AppResources.string.end) { _, _ -> leave() }
                .setCancelable(true)
                .show()
        } else {
            leave()
        }
    }

    /** Flips the stored microphone choice and mutes or unmutes the meeting's local audio. */
    fun toggleMicrophone(controls: BaseSessionControls) {
        val preferences = controls.preferences
        val micOn = !preferences.isMicEnabled()
        preferences.sharedPreferences.edit().putBoolean("micState", micOn).apply()
        val audioVideo = controls.publisherViewModel.audioVideo
        if (micOn) audioVideo?.realtimeLocalUnmute() else audioVideo?.realtimeLocalMute()
        controls.updateMediaButtons()
    }

    /** Flips the stored camera choice; the publisher opens or closes the camera and the meeting's local video. */
    fun toggleCamera(controls: BaseSessionControls) {
        val preferences = controls.preferences
        val cameraOn = !preferences.isCameraEnabled()
        preferences.sharedPreferences.edit().putBoolean("cameraState", cameraOn).apply()
        controls.publisherViewModel.applyCameraState()
        controls.updateMediaButtons()
    }

    /** Opens the call's chat. */
    fun showChat() {
        showDialog(CHAT_FRAGMENT)
    }

    /** Speaker view and grid view take turns; the screen rebuilds its controls for the new one. */
    fun switchLayout(controls: BaseSessionControls) {
        val session = controls.sessionViewModel
        val next = if (controls is PrimarySessionControls) AlternateSessionControls::class.java else PrimarySessionControls::class.java
        session.updateState(session.state.copy(layoutType = next))
    }

    private fun showDialog(className: String) {
        val manager = activity.supportFragmentManager
        val tag = className.substringAfterLast('.')
        if (manager.findFragmentByTag(tag) != null) return
        val fragment = manager.fragmentFactory.instantiate(activity.classLoader, className) as DialogFragment
        fragment.show(manager, tag)
    }

    companion object {
        const val CHAT_FRAGMENT = "chat.dialog.ChatDialogFragment"
        const val SETTINGS_FRAGMENT = "app.call.ui.SessionSettingsFragment"
    }
}
