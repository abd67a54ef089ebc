/*
 * Lays out the video cells of a telehealth session. The main speaker fills sessionVideoContainer,
 * while participantsDrawer holds the local self-view, one cell for everyone else (a multi-avatar
 * group cell, or one participant's own cell), and a collapse handle. setParticipants drives the
 * layout: it splits the list into local and remote participants, picks the main participant by
 * priority, and moves cached ViewVideoStreamBinding views between the two containers, detaching
 * each view from its old parent before adding it. Cells are cached in cellEntries by displayName,
 * and three nullable fields record which cell sits where. The drawer's collapsed state is saved to
 * a Bundle and reapplied once the drawer has children and a finished layout.
 */
package app.session.layout

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.E_2
import androidx.lifecycle.ViewModelProvider
import app.actions.BaseSessionControls
import app.bridge.TaggedDelegate
import app.call.ui.ParticipantViewState
import app.meeting.session.BaseTelehealthViewModel
import app.meeting.session.TelehealthHostViewModel
import app.meeting.session.VideoStreamViewModel
import app.prefs.LocalPreferences
import app.prefs.SharedPreferencesHolder
import app.stripe.link.StripeLinkRepository
import avatar.ImageComposable
import com.calvavex.shared.R
import com.calvavex.shared.databinding.ActivitySessionBinding
import com.calvavex.shared.databinding.ViewHideMinimizedBinding
import com.calvavex.shared.databinding.ViewVideoStreamBinding
import com.calvavex.shared.ui.session.participant.VideoStreamView
import com.calvavex.shared.ui.session.ui.THDraggableVideoContainer
import insets.InsetsController
import ui.widget.dpToPx

/**
 * All constructor arguments except layoutMode go straight to BaseSessionControls. layoutMode is
 * read only when choosing drawer margins and the gravity of the handle.
 */
class SessionVideoLayout(
    lifecycleOwner: E_2?,
    insetsController: InsetsController,
    root: ActivitySessionBinding,
    sessionViewModel: TelehealthHostViewModel,
    publisherViewModel: BaseTelehealthViewModel,
    videoViewModelProvider: ViewModelProvider,
    layoutSwitcherClickListener: TaggedDelegate,
    admitControlsListener: StripeLinkRepository,
    preferences: LocalPreferences,
    settingsRepository: SharedPreferencesHolder,
    /** Layout mode: 1 = side-by-side, otherwise stacked (vertical) */
    private val layoutMode: Int,
) : BaseSessionControls(
    lifecycleOwner,
    insetsController,
    root,
    sessionViewModel,
    publisherViewModel,
    videoViewModelProvider,
    layoutSwitcherClickListener,
    admitControlsListener,
    preferences,
    settingsRepository,
) {

    /**
     * Cell attached full-size to sessionVideoContainer. It is null when no main participant is
     * shown, or after onParticipantUpdated removes it.
     */
    private var mainVideoBinding: ViewVideoStreamBinding? = null
    /**
     * Local self-view cell in the drawer. It is cleared when the local participant becomes pinned,
     * because bindingFor then hands the same cached cell to the main container.
     */
    private var drawerVideoBinding: ViewVideoStreamBinding? = null
    /**
     * Drawer cell for the participants who are neither main nor local. It is either a group cell
     * inflated in setParticipants, which is not in cellEntries, or the single remaining
     * participant's cached cell.
     */
    private var groupVideoBinding: ViewVideoStreamBinding? = null
    /**
     * Handle that is always inserted at drawer index 0. While it exists, cells are inserted at
     * index 1 so they stay below or after it.
     */
    private var hideHandleBinding: ViewHideMinimizedBinding? = null

    /** Participants list passed in the last update */
    private val lastParticipants = mutableListOf<Pair<ParticipantViewState, VideoStreamViewModel>>()

    /** Pairs each participant with their dedicated VideoStreamView binding */
    private val cellEntries = mutableListOf<Pair<ParticipantViewState, ViewVideoStreamBinding>>()

    /**
     * Set by restoreState when the drawer must be collapsed but has no children yet. The next full
     * setParticipants call consumes it.
     */
    private var restoreDrawerPending = false

    /** Interaction listener for the grouped participants cell in the drawer. */
    private val groupCellInteractionListener = VideoStreamView.InteractionListener { participant ->
        performAction(participant)
    }

    /**
     * The container tap toggles the session controls, and the switcher tap hands the host view
     * model to the delegate.
     */
    init {
        root.sessionVideoContainer.setOnClickListener {
            toggleControlsVisibility()
        }
        root.sessionLayoutSwitcher.setOnClickListener {
            layoutSwitcherClickListener.onLayoutSwitcherClick(sessionViewModel)
        }
    }

    /** Find or create a dedicated VideoStreamView binding for a participant */
    private fun bindingFor(participant: ParticipantViewState): ViewVideoStreamBinding {
        // The match is by displayName only, so participants that share a displayName reuse one
        // cell.
        cellEntries.firstOrNull { it.first.displayName == participant.displayName }?.let {
            return it.second
        }
        val inflater = LayoutInflater.from(binding.root.context)
        // The view is inflated without a parent, so every caller must add it with its own layout
        // params.
        val newBinding = ViewVideoStreamBinding.inflate(inflater, null, false)
        // Each inflated copy gets a unique id, so several cells from the same layout can sit in
        // one hierarchy without id clashes.
        newBinding.root.id = View.generateViewId()
        // Events from per-participant cells come back to this layout. The group cell gets
        // groupCellInteractionListener instead.
        newBinding.videoCellRoot.interactionListener = this
        cellEntries.add(Pair(participant, newBinding))
        return newBinding
    }

    /**
     * Resets the layout to empty: it stops jobs, detaches the cells, drops every reference and
     * empties the cache, so the next setParticipants call inflates fresh cells.
     */
    override fun clearSessionState() {
        pinJob?.cancel()
        topNotificationJob?.cancel()
        binding.participantsDrawer.removeAllViews()

        bindChatButton()

        // The listener is detached first, so a removed cell no longer calls back into this layout.
        mainVideoBinding?.let { b ->
            b.videoCellRoot.interactionListener = null
            binding.sessionVideoContainer.removeView(b.root)
            mainVideoBinding = null
        }

        drawerVideoBinding?.let { b ->
            b.videoCellRoot.interactionListener = null
            binding.participantsDrawer.removeView(b.root)
            drawerVideoBinding = null
        }

        removeGroupVideo()

        // The final removeAllViews calls also drop the handle and any cell not tracked by the
        // three fields.
        binding.participantsDrawer.removeAllViews()
        binding.sessionVideoContainer.removeAllViews()
        hideHandleBinding?.let { handle ->
            hideHandleBinding = null
        }
        // Without this, bindingFor would return cells that no longer sit in any container.
        cellEntries.clear()
    }

    /**
     * The main container stays hidden until setParticipants finds a main participant and shows it
     * again.
     */
    override fun onStart() {
        binding.sessionVideoContainer.isVisible = false
        groupVideoBinding?.root?.isVisible = false
    }

    /**
     * When updateLayout is false, only the self-view is refreshed. The main cell, drawer cells,
     * handle, lastParticipants and any pending drawer restore stay as they were.
     */
    override fun setParticipants(
        participants: ArrayList<Pair<ParticipantViewState, VideoStreamViewModel>>,
        updateLayout: Boolean,
    ) {
        // find takes the first participant flagged local. Every other participant counts as
        // remote.
        val localParticipant = participants.find { it.first.isLocal }
        val remoteParticipants = participants.filter { !it.first.isLocal }

        // --- Local self-view (drawer) ---
        // Shows the current user's own preview in the participants drawer,
        // or removes it when the local participant is pinned as the main video.
        if (localParticipant != null && !localParticipant.first.isPinned) {
            val participant = localParticipant.first
            val selfBinding = drawerVideoBinding
            // The first time, the participant's cached cell is claimed. That cell may still be the
            // main cell from an earlier pinned state, so mainVideoBinding is cleared before the
            // view moves.
            if (selfBinding == null) {
                val newBinding = bindingFor(participant)
                drawerVideoBinding = newBinding
                // The parent check avoids adding a view that already sits in the drawer, which
                // would throw.
                if (newBinding.root.parent != binding.participantsDrawer) {
                    if (mainVideoBinding == newBinding) mainVideoBinding = null
                    (newBinding.root.parent as? ViewGroup)?.removeView(newBinding.root)
                    val resources = binding.root.resources
                    val w = resources.getDimensionPixelSize(R.dimen.speaker_view_own_preview_width)
                    val h = resources.getDimensionPixelSize(R.dimen.speaker_view_own_preview_height)
                    // layoutMode 1 (side-by-side) puts the 16dp gap at the end. Any other mode
                    // puts it at the bottom.
                    val params = if (layoutMode == 1) {
                        LinearLayout.LayoutParams(w, h).apply { marginEnd = binding.root.context.dpToPx(16) }
                    } else {
                        LinearLayout.LayoutParams(w, h).apply { bottomMargin = binding.root.context.dpToPx(16) }
                    }
                    binding.participantsDrawer.addView(newBinding.root, params)
                }
                // The self-view hides its name and info overlay, unlike the main cell, which shows
                // them.
                newBinding.videoCellRoot.bindVideoContent(participant, localParticipant.second, false)
                newBinding.videoCellRoot.setNameVisibility(false)
                newBinding.videoCellRoot.hideCellInfo()
            } else {
                // For an existing self cell only the content is rebound, and its placement is left
                // alone.
                selfBinding.videoCellRoot.bindVideoContent(participant, localParticipant.second, false)
            }
        } else if (localParticipant?.first?.isPinned == true) {
            // The cell leaves the drawer but stays in cellEntries, so bindingFor below returns it
            // as the main cell.
            drawerVideoBinding?.let { b ->
                binding.participantsDrawer.removeView(b.root)
                drawerVideoBinding = null
            }
        }

        if (!updateLayout) return

        // --- Main speaker + group display ---
        val mainParticipant = if (localParticipant?.first?.isPinned == true) {
            localParticipant
        } else {
            remoteParticipants.find { it.first.isPinned }
                ?: remoteParticipants.find { it.first.isScreenSharing }
                ?: remoteParticipants.find { it.first.raisedHand }
                ?: remoteParticipants.find { !it.first.isLocal }
        }

        if (mainParticipant != null) {
            val participant = mainParticipant.first
            val binding = bindingFor(participant)
            // The views move only when the main cell changes. Otherwise only its content is
            // rebound below.
            if (binding != mainVideoBinding) {
                mainVideoBinding = binding
                // If this cell was the single drawer cell, it is no longer tracked there, so the
                // stage logic below does not treat it as still in the drawer.
                if (groupVideoBinding == binding) groupVideoBinding = null

                if (binding.root.parent != this@SessionVideoLayout.binding.sessionVideoContainer) {
                    (binding.root.parent as? ViewGroup)?.removeView(binding.root)
                    // The container is cleared so it holds one cell. The previous main cell leaves
                    // the view tree but stays cached.
                    this@SessionVideoLayout.binding.sessionVideoContainer.removeAllViews()
                    this@SessionVideoLayout.binding.sessionVideoContainer.addView(
                        binding.root,
                        ConstraintLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                        ),
                    )
                }
                mainVideoBinding?.root?.isVisible = true
            }

            // Undoes the hiding done by onStart.
            if (!this@SessionVideoLayout.binding.sessionVideoContainer.isVisible) {
                this@SessionVideoLayout.binding.sessionVideoContainer.isVisible = true
            }

            binding.videoCellRoot.bindVideoContent(participant, mainParticipant.second, false)
            // The name follows the current controls visibility, and setControlsVisibility keeps it
            // in sync afterwards.
            binding.videoCellRoot.setNameVisibility(controlsVisible)
            binding.videoCellRoot.showCellInfo()
            updatePinnedParticipant(participant)
        } else {
            // With no main participant, the main container keeps its last content.
            updatePinnedParticipant(null)
        }

        // --- Group / remaining participants ---
        val stageParticipants = participants.filter { item ->
            item != mainParticipant && item != localParticipant
        }

        // Two or more remaining participants are merged into one group cell.
        if (stageParticipants.size > 1) {
            val displayParticipants = stageParticipants.map { it.first }
            // The group cell is inflated directly, not through bindingFor, so it is tied to no
            // participant and is never cached.
            if (groupVideoBinding == null) {
                val inflater = LayoutInflater.from(binding.root.context)
                val newBinding = ViewVideoStreamBinding.inflate(inflater, null, false)
                newBinding.root.id = View.generateViewId()
                groupVideoBinding = newBinding
                // The handle keeps index 0, so the group cell goes right after it.
                val insertPosition = if (hideHandleBinding != null) 1 else 0

                if (newBinding.root.parent != binding.participantsDrawer) {
                    (groupVideoBinding?.root?.parent as? ViewGroup)?.removeView(groupVideoBinding?.root)
                    binding.participantsDrawer.addView(
                        groupVideoBinding?.root,
                        insertPosition,
                        createPreviewLayoutParams(),
                    )
                }
            }

            // Drop cached cells that no longer back the main or self view
            cellEntries.removeIf { it.second != mainVideoBinding && it.second != drawerVideoBinding }
            // Shown again in case onStart hid it.
            groupVideoBinding?.root?.isVisible = true

            // Turn the cell into a group cell: avatars of all grouped participants and a count label
            groupVideoBinding?.videoCellRoot?.let { videoCellRoot ->
                videoCellRoot.videoViewModel?.let { viewModel ->
                    viewModel.unbindView(videoCellRoot)
                    videoCellRoot.videoViewModel = null
                }
                // The inner binding is created lazily on first use.
                if (videoCellRoot.viewBinding == null) {
                    videoCellRoot.viewBinding = ViewVideoStreamBinding.bind(videoCellRoot)
                }
                videoCellRoot.viewBinding?.let { cellBinding ->
                    cellBinding.avatarView.avatarsData.clear()
                    // One entry per grouped participant: their initials and their avatar colour.
                    cellBinding.avatarView.avatarsData.addAll(
                        displayParticipants.map { Pair(ImageComposable.initialsOf(it.name), it.avatarColor) },
                    )
                    cellBinding.videoTextureContainer.isVisible = false
                    cellBinding.avatarView.invalidate()
                    // The label is filled with the group size. With three grouped participants the
                    // format receives 3.
                    cellBinding.videoStreamNameLabel.text = videoCellRoot.context?.getString(
                        R.string.participants_cell_label_format,
                        displayParticipants.size,
                    )
                    cellBinding.videoStreamNameLabel.maxEms = 10
                    cellBinding.videoStreamNameLabel.isVisible = true
                    videoCellRoot.isScreenShare = true
                    cellBinding.videoMicStatusSmall.isVisible = false
                    cellBinding.videoStreamConnectionStatus.isVisible = false
                    // The info overlay loses its background and is centred, so the label sits in
                    // the middle of the cell.
                    cellBinding.videoCellInfoContainer.background = null
                    (cellBinding.videoCellInfoContainer.layoutParams as FrameLayout.LayoutParams).gravity =
                        Gravity.CENTER
                    cellBinding.videoCellInfoContainer.requestLayout()
                    videoCellRoot.updateCellInfoVisibility()
                }
            }
            // Taps on the group cell go to performAction with the tapped participant.
            groupVideoBinding?.videoCellRoot?.interactionListener = groupCellInteractionListener
        } else if (stageParticipants.size == 1) {
            val entry = stageParticipants[0]
            val binding = bindingFor(entry.first)

            if (groupVideoBinding?.videoCellRoot?.hasMultipleAvatars() == true) {
                groupVideoBinding?.videoCellRoot?.interactionListener = null
                (groupVideoBinding?.root?.parent as? ViewGroup)?.removeView(groupVideoBinding?.root)
            }

            // A participant already shown as the single drawer cell is not moved again.
            if (binding != groupVideoBinding) {
                val insertPosition = if (hideHandleBinding != null) 1 else 0
                if (binding.root.parent != this@SessionVideoLayout.binding.participantsDrawer) {
                    (binding.root.parent as? ViewGroup)?.removeView(binding.root)
                    this@SessionVideoLayout.binding.participantsDrawer.addView(
                        binding.root,
                        insertPosition,
                        createPreviewLayoutParams(),
                    )
                }
                groupVideoBinding = binding
            }
            // Unlike the group cell, this cell renders the participant's real video.
            binding.videoCellRoot.bindVideoContent(entry.first, entry.second, false)
            binding.videoCellRoot.setNameVisibility(controlsVisible)
            binding.videoCellRoot.hideCellInfo()
            groupVideoBinding?.root?.isVisible = true
        } else {
            // No one left besides main and local, so the drawer cell is removed.
            removeGroupVideo()
        }

        // Show/hide the collapse handle based on whether the drawer has content
        updateHideHandle()

        // Replaced only on full updates. getVisibleParticipants reads it.
        lastParticipants.clear()
        lastParticipants.addAll(participants)

        // A collapse requested while the drawer was empty is applied now that the drawer has
        // content.
        if (restoreDrawerPending) {
            val drawer = this@SessionVideoLayout.binding.participantsDrawer
            // A finished layout with no pending request means positions are current. Otherwise the
            // restore waits for the next layout pass.
            if (drawer.isLaidOut && !drawer.isLayoutRequested) {
                restoreDrawerPending = false
                restoreDraggableView()
            } else {
                drawer.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View?, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int,
                    ) {
                        // The listener removes itself, so it fires once.
                        drawer.removeOnLayoutChangeListener(this)
                        // The flag is checked again because an intervening call may already have
                        // consumed it.
                        if (restoreDrawerPending) {
                            restoreDrawerPending = false
                            restoreDraggableView()
                        }
                    }
                })
            }
        }
    }

    override fun performAction(participant: ParticipantViewState) {
    }

    override fun restoreState(bundle: Bundle) {
        super.restoreState(bundle)
        // The default is true, so a bundle without the key leaves the drawer as it is.
        val drawerOpened = bundle.getBoolean(KEY_DRAWER_OPENED, true)
        if (!drawerOpened) {
            // With an empty drawer there is nothing to collapse yet, so setParticipants performs
            // the restore later.
            if (binding.participantsDrawer.childCount == 0) {
                restoreDrawerPending = true
            } else {
                val drawer = binding.participantsDrawer
                if (drawer.isLaidOut && !drawer.isLayoutRequested) {
                    restoreDraggableView()
                } else {
                    drawer.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View?, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int,
                        ) {
                            drawer.removeOnLayoutChangeListener(this)
                            // The one-shot listener waits for layout before moving the drawer.
                            restoreDraggableView()
                        }
                    })
                }
            }
        }
    }

    override fun saveState(outBundle: Bundle) {
        // These keys pair with the constants below. The drawer state is read back in restoreState.
        outBundle.putBoolean(KEY_CONTROLS_SHOW, controlsVisible)
        outBundle.putBoolean(KEY_BADGE_SHOWN, unreadMessageBadgeShown)
        outBundle.putBoolean(KEY_BUTTON_INTERACTED, recordingButtonInteracted)
        outBundle.putBoolean(
            KEY_DRAWER_OPENED,
            binding.sessionRoomMainContainer.currentDrawerStateOpen,
        )
    }

    /**
     * All three cells' name labels follow the controls.
     */
    override fun setControlsVisibility(visible: Boolean) {
        mainVideoBinding?.videoCellRoot?.setNameVisibility(visible)
        groupVideoBinding?.videoCellRoot?.setNameVisibility(visible)
        drawerVideoBinding?.videoCellRoot?.setNameVisibility(visible)

        // INVISIBLE keeps the handle's space, so the drawer contents do not shift when the
        // controls toggle.
        hideHandleBinding?.root?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    override fun setSelfVideoMirrored(mirrored: Boolean) {
        // Only the self-view cell is mirrored here. A pinned local participant in the main
        // container is not.
        drawerVideoBinding?.root?.setVideoMirrored(mirrored)
    }

    override fun onParticipantUpdated(participant: ParticipantViewState) {
        // Looked up by displayName. The cache entry below is removed by the same displayName
        // match.
        val go = findBinding(participant)
        // The listener is detached before the cell leaves the layout.
        go?.videoCellRoot?.interactionListener = null

        // A main cell is removed from the container, leaving it empty until the next
        // setParticipants call. A drawer cell goes through removeGroupVideo. The self-view cell
        // stays in place.
        if (mainVideoBinding == go) {
            mainVideoBinding = null
            binding.sessionVideoContainer.removeView(go?.root)
        } else if (groupVideoBinding == go) {
            removeGroupVideo()
        }

        // Dropping the cache entry makes bindingFor inflate a new cell for this participant next
        // time.
        cellEntries.removeIf { it.first.displayName == participant.displayName }
    }

    /** Builds LinearLayout params for a drawer cell based on layout orientation. */
    private fun createPreviewLayoutParams(): LinearLayout.LayoutParams {
        // Same size as the self-view but with an 8dp gap instead of 16dp.
        val w = binding.root.resources.getDimensionPixelSize(R.dimen.speaker_view_own_preview_width)
        val h = binding.root.resources.getDimensionPixelSize(R.dimen.speaker_view_own_preview_height)
        return if (layoutMode == 1) {
            // Side-by-side: margin on the end
            LinearLayout.LayoutParams(w, h).apply { marginEnd = binding.root.context.dpToPx(8) }
        } else {
            // Stacked: margin on the bottom
            LinearLayout.LayoutParams(w, h).apply { bottomMargin = binding.root.context.dpToPx(8) }
        }
    }

    private fun findBinding(participant: ParticipantViewState): ViewVideoStreamBinding? =
        cellEntries.find { it.first.displayName == participant.displayName }?.second

    private fun removeGroupVideo() {
        // Works for both kinds of drawer cell. A single participant's cell also stays in
        // cellEntries.
        groupVideoBinding?.let { go ->
            go.videoCellRoot.interactionListener = null
            binding.participantsDrawer.removeView(go.root)
            groupVideoBinding = null
        }
    }

    private fun restoreDraggableView() {
        val container = binding.sessionRoomMainContainer
        // The drawer carries this tag only after updateHideHandle has added a handle. Without the
        // tag there is nothing to restore.
        val draggable = container.findViewWithTag<View>(DRAGGABLE_VIEW_TAG)
            ?: return
        // The guard attaches scrollHelper only once, so repeated restores do not register it
        // twice.
        if (!container.interactionEnabled) {
            container.interactionEnabled = true
            draggable.addOnLayoutChangeListener(container.scrollHelper)
        }
        // The container's current expanded flag is reapplied to the drawer.
        if (container.isExpanded) {
            container.expandReleasedView(draggable)
        } else {
            container.collapseReleasedView(draggable)
        }
    }

    override fun disableSelfPreview() {
        drawerVideoBinding?.root?.isVisible = true
        // Self-view visibility counts toward whether the handle shows, so the handle is
        // re-evaluated.
        updateHideHandle()
        updateSelfVisibilityButton(isSelfPreviewVisible = true)
    }

    override fun enableSelfPreview() {
        drawerVideoBinding?.root?.isVisible = false
        updateHideHandle()
        updateSelfVisibilityButton(isSelfPreviewVisible = false)
    }

    override fun getLayoutSwitcherIcon() = R.drawable.vd_grid_view

    /**
     * Local participants are excluded, and the list only changes on full updates.
     */
    override fun getVisibleParticipants(): List<ParticipantViewState> =
        lastParticipants.map { it.first }.filter { !it.isLocal }

    /** Shows or hides the "Hide Minimized Participants" handle based on drawer contents. */
    private fun updateHideHandle() {
        val hasGroup = groupVideoBinding != null
        // A hidden self-view does not count, so a drawer holding only a hidden self-view loses its
        // handle.
        val hasSelf = drawerVideoBinding != null && drawerVideoBinding?.root?.isVisible == true
        val shouldShow = hasGroup || hasSelf

        if (!shouldShow) {
            // Remove the handle when neither group nor self-preview is present
            hideHandleBinding?.let {
                binding.participantsDrawer.removeView(it.root)
                hideHandleBinding = null
            }
            return
        }

        // Already shown?
        if (hideHandleBinding != null) return

        // Inflate and add the handle to the top of the drawer
        val inflater = LayoutInflater.from(binding.root.context)
        val handle = ViewHideMinimizedBinding.inflate(inflater)
        handle.hideMinimizedImage.setImageResource(R.drawable.avd_drawer_collapse)

        // The tag lets restoreDraggableView and the handle's click find the drawer.
        binding.participantsDrawer.tag = DRAGGABLE_VIEW_TAG

        val handleParams = if (layoutMode == 1) {
            // Side-by-side: handle at center vertically
            LinearLayout.LayoutParams(
                binding.root.resources.getDimensionPixelSize(R.dimen.hide_minimized_participants_handle_width),
                binding.root.resources.getDimensionPixelSize(R.dimen.hide_minimized_participants_handle_height),
            ).apply {
                gravity = Gravity.CENTER_VERTICAL
            }
        } else {
            // Stacked: handle centered horizontally
            LinearLayout.LayoutParams(
                binding.root.resources.getDimensionPixelSize(R.dimen.hide_minimized_participants_handle_width),
                binding.root.resources.getDimensionPixelSize(R.dimen.hide_minimized_participants_handle_height),
            ).apply {
                gravity = Gravity.CENTER_HORIZONTAL
            }
        }

        // Index 0 keeps the handle first, ahead of the cells that are inserted at index 1.
        binding.participantsDrawer.addView(handle.root, 0, handleParams)
        // Matches the rule used in setControlsVisibility.
        handle.root.visibility = if (controlsVisible) View.VISIBLE else View.INVISIBLE
        handle.root.setOnClickListener {
            // Tapping the handle collapses the drawer.
            binding.sessionRoomMainContainer.findViewWithTag<View?>(DRAGGABLE_VIEW_TAG)
                ?.let { binding.sessionRoomMainContainer.collapseReleasedView(it) }
        }
        hideHandleBinding = handle
    }

    companion object {
        /**
         * Bundle keys shared by saveState and restoreState. DRAGGABLE_VIEW_TAG marks the drawer
         * for findViewWithTag lookups.
         */
        private const val KEY_CONTROLS_SHOW = "are_controls_show"
        private const val KEY_BADGE_SHOWN = "unread_message_badge_shown"
        private const val KEY_BUTTON_INTERACTED = "recording_button_interacted"
        private const val KEY_DRAWER_OPENED = "isDrawerOpened"
        private const val DRAGGABLE_VIEW_TAG = "draggable_view"
    }
}
