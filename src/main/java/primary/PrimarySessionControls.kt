/*
 * Speaker layout on top of BaseSessionControls: each setParticipants call rebuilds both the video
 * container and the drawer from scratch and keeps the list that getVisibleParticipants returns. A
 * pin tap does not touch the views; it rewrites the session view model's state. saveState writes
 * three of the base class's flags plus the drawer flag, and restoreState applies the drawer's
 * visibility after the base class restores. The self-preview flag is read only by setParticipants,
 * so it takes effect on the next call.
 */
package primary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.E0_2
import androidx.lifecycle.E_2
import app.actions.BaseSessionControls
import app.call.ui.ParticipantViewState
import app.meeting.session.VideoStreamViewModel
import app.prefs.LocalPreferences
import app.stripe.link.StripeLinkRepository
import com.calvavex.shared.R
import com.calvavex.shared.databinding.ActivitySessionBinding
import com.calvavex.shared.ui.session.participant.VideoStreamView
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
    /**
     * Participants from the latest setParticipants, in the order given; getVisibleParticipants
     * returns this same list.
     */
    private val shown = ArrayList<ParticipantViewState>()
    private var selfPreviewHidden = false
    private var drawerHidden = false

    init {
        // Kotlin runs field initialisers in declaration order, so the fields above are set before
        // observeSession runs.
        observeSession()
    }

    override fun saveState(outState: Bundle) {
        outState.putBoolean("are_controls_show", controlsVisible)
        outState.putBoolean("unread_message_badge_shown", unreadMessageBadgeShown)
        outState.putBoolean("recording_button_interacted", recordingButtonInteracted)
        // Saved under the key that restoreState reads back.
        outState.putBoolean("drawer_hidden", drawerHidden)
    }

    override fun restoreState(bundle: Bundle) {
        // The base class restores its own state first; then the drawer's flag and visibility are
        // applied.
        super.restoreState(bundle)
        drawerHidden = bundle.getBoolean("drawer_hidden")
        parentBinding.participantsDrawer.visibility = if (drawerHidden) View.GONE else View.VISIBLE
    }

    override fun clearSessionState() {
        // Emptying shown makes getVisibleParticipants return an empty list until the next
        // setParticipants.
        shown.clear()
        parentBinding.sessionVideoContainer.removeAllViews()
        parentBinding.participantsDrawer.removeAllViews()
    }

    override fun setParticipants(participants: ArrayList<Pair<ParticipantViewState, VideoStreamViewModel>>, hasWaitingRoomParticipant: Boolean) {
        shown.clear()
        // shown takes every participant, including the main one and a hidden self preview.
        participants.mapTo(shown) { it.first }
        // Main cell: the first pinned participant, else the first non-local one, else the first of
        // all. For example, [local, A, B] with B pinned gives B, with none pinned gives A, and
        // [local] alone gives local. An empty list leaves the container empty.
        val main = participants.firstOrNull { it.first.pinned } ?: participants.firstOrNull { !it.first.local }
            ?: participants.firstOrNull()
        val container = parentBinding.sessionVideoContainer
        container.removeAllViews()
        if (main != null) {
            container.addView(cell(main, true))
        }
        val drawer = parentBinding.participantsDrawer
        drawer.removeAllViews()
        drawer.orientation = if (orientation == 2) LinearLayout.HORIZONTAL else LinearLayout.VERTICAL
        // Main is compared by identity, and the local participant is left out while
        // selfPreviewHidden is set. For example, with [local, A, B], main A and the flag set, the
        // drawer holds only B.
        participants.filter { it !== main && !(it.first.local && selfPreviewHidden) }.forEach { drawer.addView(cell(it, false)) }
    }

    override fun onParticipantUpdated(participant: ParticipantViewState) {
        val session = sessionViewModel
        // Participants are matched by participant id. The match gets the opposite of the passed
        // participant's pinned value, and every other participant is unpinned, so tapping the
        // pinned one unpins everyone.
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
        // INVISIBLE rather than GONE, so the hidden controls keep their space in the layout.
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

    /** A participant's cell: their video (or avatar), name and microphone state, through their stream's view model. */
    private fun cell(participant: Pair<ParticipantViewState, VideoStreamViewModel>, main: Boolean): View {
        val container = parentBinding.sessionVideoContainer
        // Drawer cells are 96 dp squares, converted to pixels for this context; the main cell
        // fills its parent.
        val size = dpToPx(container.context, 96)
        // The video container is passed only for layout inflation, with attach false; the caller
        // adds the view.
        val view = LayoutInflater.from(container.context).inflate(R.layout.view_video_stream, container, false) as VideoStreamView
        view.layoutParams = if (main) {
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        } else {
            LinearLayout.LayoutParams(size, size)
        }
        // Interactions on the cell report back to these controls.
        view.interactionListener = this
        view.bind(participant.first, participant.second, true)
        return view
    }
}
