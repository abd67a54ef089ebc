package primary

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.E0_2
import androidx.lifecycle.E_2
import app.actions.BaseSessionControls
import app.call.ui.ParticipantViewState
import app.prefs.LocalPreferences
import app.stripe.link.StripeLinkRepository
import com.calvavex.shared.R
import com.calvavex.shared.databinding.ActivitySessionBinding
import com.calvavex.shared.repo.SettingsRepository
import insets.InsetsController
import layout.LayoutSwitcherClickListener
import ui.widget.dpToPx
import viewmodel.PublisherViewModel
import viewmodel.SessionViewModel

/**
 * The speaker view: one participant fills the video container (the pinned one, else the first
 * other participant, else this user) and the others sit in the participants drawer, in a row in
 * landscape ([orientation] 2) and a column in portrait.
 */
class PrimarySessionControls(
    lifecycleOwner: E_2,
    insetsController: InsetsController,
    binding: ActivitySessionBinding,
    sessionViewModel: SessionViewModel,
    publisherViewModel: PublisherViewModel,
    videoViewModelProvider: E0_2,
    layoutSwitcherClickListener: LayoutSwitcherClickListener,
    admitControlsListener: StripeLinkRepository,
    preferences: LocalPreferences,
    settingsRepository: SettingsRepository,
    private val orientation: Int,
) : BaseSessionControls(
    lifecycleOwner, insetsController, binding, sessionViewModel, publisherViewModel, videoViewModelProvider,
    layoutSwitcherClickListener, admitControlsListener, preferences, settingsRepository
) {
    private val shown = ArrayList<ParticipantViewState>()
    private var selfPreviewHidden = false
    private var drawerHidden = false

    init {
        observeSession()
    }

    override fun saveState(outState: Bundle) {
        outState.putBoolean("are_controls_show", controlsVisible)
        outState.putBoolean("unread_message_badge_shown", unreadMessageBadgeShown)
        outState.putBoolean("recording_button_interacted", recordingButtonInteracted)
        outState.putBoolean("drawer_hidden", drawerHidden)
    }

    override fun restoreState(bundle: Bundle) {
        super.restoreState(bundle)
        drawerHidden = bundle.getBoolean("drawer_hidden")
        parentBinding.participantsDrawer.visibility = if (drawerHidden) View.GONE else View.VISIBLE
    }

    override fun clearSessionState() {
        shown.clear()
        parentBinding.sessionVideoContainer.removeAllViews()
        parentBinding.participantsDrawer.removeAllViews()
    }

    override fun setParticipants(participants: ArrayList<Pair<ParticipantViewState, Any?>>, hasWaitingRoomParticipant: Boolean) {
        shown.clear()
        participants.mapTo(shown) { it.first }
        val main = shown.firstOrNull { it.pinned } ?: shown.firstOrNull { !it.local } ?: shown.firstOrNull()
        val container = parentBinding.sessionVideoContainer
        container.removeAllViews()
        if (main != null) {
            container.addView(tile(main, true))
        }
        val drawer = parentBinding.participantsDrawer
        drawer.removeAllViews()
        drawer.orientation = if (orientation == 2) LinearLayout.HORIZONTAL else LinearLayout.VERTICAL
        shown.filter { it !== main && !(it.local && selfPreviewHidden) }.forEach { drawer.addView(tile(it, false)) }
    }

    override fun onParticipantUpdated(participant: ParticipantViewState) {
        val session = sessionViewModel
        session.updateState(session.state.copy(participants = session.state.participants.map {
            if (it.participant?.id == participant.participant?.id) it.copy(pinned = !participant.pinned) else it.copy(pinned = false)
        }))
    }

    override fun getLayoutSwitcherIcon(): Int = R.drawable.vd_grid_view

    override fun getVisibleParticipants(): List<ParticipantViewState> = shown

    override fun onStart() {
        parentBinding.sessionVideoContainer.visibility = View.VISIBLE
    }

    override fun onControlsToggled(visible: Boolean) {
        setControlsVisibility(visible)
    }

    override fun setControlsVisibility(visible: Boolean) {
        val state = if (visible) View.VISIBLE else View.INVISIBLE
        parentBinding.sessionControls.root.visibility = state
        parentBinding.sessionMoreOptions.visibility = state
    }

    override fun enableSelfPreview() {
        selfPreviewHidden = true
    }

    override fun disableSelfPreview() {
        selfPreviewHidden = false
    }

    /** A participant's cell: their name, and whether their camera or microphone is off. */
    private fun tile(participant: ParticipantViewState, main: Boolean): View {
        val context = parentBinding.root.context
        val size = dpToPx(context, 96)
        return TextView(context).apply {
            text = buildString {
                append(participant.participantDisplayName)
                if (!participant.audioOn) append(" \u2022 ").append(context.getString(R.string.microphone_off))
                if (!participant.videoOn) append(" \u2022 ").append(context.getString(R.string.camera_off))
            }
            gravity = Gravity.CENTER
            setTextColor(android.graphics.Color.WHITE)
            layoutParams = if (main) {
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
            } else {
                LinearLayout.LayoutParams(size, size)
            }
            setOnClickListener { performAlternateAction(participant) }
        }
    }
}
