package app.actions

import android.animation.ObjectAnimator
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.E0_2
import androidx.lifecycle.E_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bridge.TaggedDelegate
import app.call.ui.ConnectionState
import app.call.ui.ParticipantViewState
import app.call.ui.ParticipantsAdapter
import app.call.ui.RecordingState
import app.call.ui.SessionState
import app.call.ui.WaitingRoomEntryViewState
import chat.ChatMessage
import chat.dialog.ChatDialogFragment
import app.core.NameValuePair
import app.meeting.session.BaseTelehealthViewModel
import app.meeting.session.TelehealthHostViewModel
import app.meeting.session.VideoStreamViewModel
import app.prefs.LocalPreferences
import app.prefs.SharedPreferencesHolder
import app.stripe.link.StripeLinkRepository
import app.ui.widget.dpToPx
import app.ui.widget.isLandscape
import app.ui.widget.setCheckedState
import app.ui.widget.setStartDrawableRes
import badge.BadgeIndicator
import carousel.WaitingRoomCarouselAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.calvavex.shared.R
import com.calvavex.shared.databinding.ActivitySessionBinding
import com.calvavex.shared.databinding.ViewWaitingRoomControlsDialogBinding
import com.calvavex.shared.ui.session.SessionActivity
import com.calvavex.telehealth.common.R as CommonR
import contentcompat.ContextColors
import insets.InsetsBuilder
import insetsdsl.applyInsets
import insettypes.InsetTypes
import motion.FadeTransition
import motion.SharedAxisTransition
import motion.SlideDistance
import sides.SideSet
import tasks.StandaloneTask
import tasks.delay
import tasks.launchTask
import transitions.DelayedTransitions
import viewcompat.InsetsController
import viewcompat.PreDrawListener

internal abstract class BaseSessionControls(
    val lifecycleOwner: E_2,
    val insetsController: InsetsController,
    val parentBinding: ActivitySessionBinding,
    val sessionViewModel: TelehealthHostViewModel,
    val publisherViewModel: BaseTelehealthViewModel,
    val videoViewModelProvider: E0_2,
    val externalButtonClickListener: TaggedDelegate,
    val admitControlsListener: StripeLinkRepository,
    preferences: LocalPreferences,
    val settingsRepository: SharedPreferencesHolder
) : ActionListener {
    var controlsVisible = true
    var isLeader: Boolean = true
    /**
     * The leader check is passed as a lambda, so the adapter reads isLeader at use time. The
     * waiting-room preference, however, is read once here and defaults to true.
     */
    val participantsAdapter = ParticipantsAdapter(
        ArrayList(),
        { isLeader },
        preferences,
        settingsRepository.sharedPreferences.getBoolean("keyWaitingRoomEnabled", true)
    )
    var canSendToWaitingRoom: Boolean = false
    var hasPinnedParticipant: Boolean = false
    var unreadMessageBadgeShown: Boolean = false
    var recordingButtonInteracted: Boolean = false
    var pinJob: StandaloneTask? = null
    var topNotificationJob: StandaloneTask? = null
    var animator: ObjectAnimator? = null
    val bottomSheet: BottomSheetBehavior<View>
    val badgeDrawable: BadgeIndicator

    init {
        with(parentBinding.sessionControls) {
            chatControlButton.setOnClickListener {
                showChatMessage(null)
                externalButtonClickListener.onClick(it)
            }
            endCallButton.setOnClickListener {
                externalButtonClickListener.onClick(it)
            }
            micControlButton.setOnClickListener {
                externalButtonClickListener.onClick(it)
            }
            cameraControlButton.setOnClickListener {
                externalButtonClickListener.onClick(it)
            }
            recordingButton.setOnClickListener {
                recordingButtonInteracted = true
                externalButtonClickListener.onClick(it)
            }
            recordingButton.setImageResource(R.drawable.vd_notetaker_default)
        }

        bottomSheet = BottomSheetBehavior.from(parentBinding.sessionOptionsDialog.root)
        bottomSheet.K(BottomSheetBehavior.STATE_HIDDEN)
        // When the sheet is hidden it resets to the full options view, so a later open never shows
        // a stale single-participant sheet. The gradient alpha follows the slide offset.
        val sheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        parentBinding.gradientOverlay.visibility = View.INVISIBLE
                        parentBinding.sessionOptionsDialog.optionsDialogRoot.visibility = View.VISIBLE
                        parentBinding.sessionOptionsDialog.singleParticipantOptionsRoot.visibility = View.GONE
                    }

                    BottomSheetBehavior.STATE_COLLAPSED,
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        parentBinding.gradientOverlay.visibility = View.VISIBLE
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                parentBinding.gradientOverlay.alpha = slideOffset
            }
        }
        // The callback is registered only once
        val callbacks = bottomSheet.M0
        if (!callbacks.contains(sheetCallback)) {
            callbacks.add(sheetCallback)
        }

        parentBinding.sessionOptionsDialog.participantsList.adapter = participantsAdapter
        parentBinding.sessionOptionsDialog.participantsList.layoutManager =
            LinearLayoutManager(parentBinding.root.context, RecyclerView.VERTICAL, false)

        parentBinding.sessionOptionsDialog.participantsHeader.setOnClickListener {
            toggleOptionsSheet()
        }

        parentBinding.sessionOptionsDialog.callSettings.setOnClickListener {
            externalButtonClickListener.onClick(it)
        }

        parentBinding.sessionOptionsDialog.hideSelfPreview.setOnClickListener {
            if (controlsVisible) {
                showChatMessage(null)
            }
            externalButtonClickListener.onClick(it)
        }

        parentBinding.sessionOptionsDialog.flipCamera.setOnClickListener {
            externalButtonClickListener.onClick(it)
        }

        parentBinding.sessionMoreOptions.setOnClickListener {
            if (controlsVisible) {
                showChatMessage(null)
            }
            toggleOptionsSheet()
        }

        parentBinding.sessionSelfVisibilityButton.setOnClickListener {
            externalButtonClickListener.onClick(it)
        }

        // updatePinControls receives controlsVisible, so the pin controls take their expanded form
        // only while the controls are shown.
        parentBinding.pinControlsContainer.setOnClickListener {
            collapseOptionsSheet()
            externalButtonClickListener.onClick(it)
            updatePinControls(controlsVisible)
        }

        parentBinding.gradientOverlay.setOnClickListener {
            collapseOptionsSheet()
        }

        parentBinding.sessionRoomMainContainer.setOnClickListener {
            if (controlsVisible) {
                showChatMessage(null)
            } else {
                showTopNotification()
            }
            externalButtonClickListener.onClick(it)
        }

        parentBinding.sessionLayoutSwitcher.setImageResource(
            getLayoutSwitcherIcon()
        )
        parentBinding.sessionLayoutSwitcher.setOnClickListener {
            externalButtonClickListener.onClick(it)
        }

        parentBinding.sessionTopNotificationView.setOnClickListener {
            showChatMessage(null)
            externalButtonClickListener.onClick(it)
        }

        parentBinding.sessionMessageOverlay.root.setOnClickListener {
            showDialog()
        }

        val pinInsets = InsetsBuilder()
        pinInsets.paddingSides = SideSet()
        pinInsets.marginSides = SideSet()
        pinInsets.syncViews = ArrayList()
        pinInsets.addInsets(InsetTypes.typesOf(219, false, true, true), 2, false)
        pinInsets.addInsets(InsetTypes.typesOf(217, true, true, true), 1, false)
        pinInsets.addInsets(InsetTypes.typesOf(217, true, true, true), 4, false)
        pinInsets.applyToView(parentBinding.pinControlsContainer)

        // The inset sides are chosen once from the orientation at construction time.
        if (parentBinding.root.isLandscape) {
            parentBinding.sessionMoreOptions.applyInsets { margin(right = true) }
            parentBinding.pinControlsContainer.applyInsets { margin(right = true) }
            parentBinding.participantsDrawer.applyInsets { padding(right = true) }
        } else {
            parentBinding.sessionMoreOptions.applyInsets { margin(top = true) }
            parentBinding.sessionLayoutSwitcher.applyInsets { margin(top = true) }
            parentBinding.sessionSelfVisibilityButton.applyInsets { margin(top = true) }
        }

        parentBinding.sessionOptionsDialog.optionsDialogRoot.applyInsets { padding(bottom = true) }
        parentBinding.sessionOptionsDialog.singleParticipantOptionsRoot.applyInsets { padding(bottom = true) }
        parentBinding.sessionControls.root.applyInsets { margin(bottom = true) }

        // Unread chat badge: wine colored, visible, anchored top-end of the chat button
        val badge = BadgeIndicator(
            parentBinding.root.context, BadgeIndicator.DEFAULT_THEME_ATTR, BadgeIndicator.DEFAULT_STYLE
        )
        val bgColor = ContextColors.getColor(parentBinding.root.context, CommonR.color.wine_500)
        val badgeStyle = badge.style
        badgeStyle.overrides.backgroundColor = bgColor
        val currentStyle = badgeStyle.current
        currentStyle.backgroundColor = bgColor
        val fillColor = ColorStateList.valueOf(badgeStyle.current.backgroundColor)
        val shape = badge.shapeDrawable
        if (shape.state.fillColor !== fillColor) {
            shape.setFillColor(fillColor)
            badge.invalidateSelf()
        }
        val overrides = badgeStyle.overrides
        overrides.visible = true
        currentStyle.visible = true
        badge.setVisible(badgeStyle.current.visible, false)
        val topEnd = Gravity.TOP or Gravity.END
        // Gravity is written and the badge repositioned only when it differs from top-end.
        if (currentStyle.gravity != topEnd) {
            overrides.gravity = topEnd
            currentStyle.gravity = topEnd
            badge.updateGravity()
        }
        // The offset is half the button size minus half of 20 dp, using integer division. For
        // example, a 112 px button at density 2 gives 112 / 2 - 40 / 2 = 36 px. The same value is
        // used for all four offsets.
        val offset = (parentBinding.root.context.resources
            .getDimensionPixelSize(R.dimen.session_control_button_size) / 2) - (parentBinding.root.context.dpToPx(
            20
        ) / 2)
        overrides.horizontalOffset = offset
        currentStyle.horizontalOffset = offset
        badge.updateBounds()
        overrides.horizontalTextOffset = offset
        currentStyle.horizontalTextOffset = offset
        badge.updateBounds()
        overrides.verticalOffset = offset
        currentStyle.verticalOffset = offset
        badge.updateBounds()
        overrides.verticalTextOffset = offset
        currentStyle.verticalTextOffset = offset
        badge.updateBounds()
        badgeDrawable = badge
    }

    fun showDialog() {
        // The click delegate's target must be a SessionActivity; any other target throws
        // ClassCastException here.
        with(externalButtonClickListener.target as SessionActivity) {
            ChatDialogFragment().show(
                this.supportFragmentManager, ChatDialogFragment::class.java.simpleName
            )
            // Opening the dialog also hides the message overlay and removes the unread badge
            // before the next draw.
            showChatMessage(null)
            bindChatButton()
        }
    }

    /**
     * The badge is removed in a pre-draw callback, so it disappears on the button's next frame
     * rather than immediately.
     */
    fun bindChatButton() {
        with(parentBinding.sessionControls.chatControlButton) {
            PreDrawListener.add(this) {
                overlay.remove(badgeDrawable)
            }
        }
    }

    open fun restoreState(bundle: Bundle) {
        // Keys must match those written by the subclass's saveState. A missing key reads as false,
        // which restores hidden controls and no badge.
        controlsVisible = bundle.getBoolean("are_controls_show")
        if (controlsVisible) {
            // controlsVisible is already true here, so setControlsVisible skips its layout changes
            // and only starts the auto-hide timer.
            setControlsVisible(true)
        } else {
            resetControlsLayout()
        }
        unreadMessageBadgeShown = bundle.getBoolean("unread_message_badge_shown")
        if (unreadMessageBadgeShown) {
            with(parentBinding.sessionControls.chatControlButton) {
                PreDrawListener.add(this) {
                    overlay.add(badgeDrawable)
                }
            }
        } else {
            bindChatButton()
        }

        recordingButtonInteracted = bundle.getBoolean("recording_button_interacted")

        setControlsVisibility(controlsVisible)
    }

    abstract fun saveState(outState: Bundle)

    /**
     * The sheet always opens on the full options view, and a second call hides it.
     */
    fun toggleOptionsSheet() {
        parentBinding.sessionOptionsDialog.singleParticipantOptionsRoot.visibility =
            View.GONE
        parentBinding.sessionOptionsDialog.optionsDialogRoot.visibility =
            View.VISIBLE
        if (bottomSheet.B0_3 != BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheet.K(BottomSheetBehavior.STATE_EXPANDED)
        } else {
            bottomSheet.K(BottomSheetBehavior.STATE_HIDDEN)
        }
    }

    fun showParticipantsOnly() {
        parentBinding.sessionOptionsDialog.singleParticipantOptionsRoot.visibility =
            View.GONE
        parentBinding.sessionOptionsDialog.optionsDialogRoot.visibility =
            View.VISIBLE
        parentBinding.sessionOptionsDialog.participantsList.visibility = View.VISIBLE
        parentBinding.sessionOptionsDialog.flipCamera.visibility = View.GONE
        parentBinding.sessionOptionsDialog.hideSelfPreview.visibility = View.GONE
        parentBinding.sessionOptionsDialog.callSettings.visibility = View.GONE
    }

    fun showTopNotification() {
        val transition = SharedAxisTransition(true)
        transition.b(parentBinding.sessionTopNotificationView)
        DelayedTransitions.begin(parentBinding.sessionRoomMainContainer, transition)
        parentBinding.sessionTopNotificationView.visibility = View.VISIBLE

        // Cancelling the previous job restarts the 1500 ms timer, so repeated taps keep the
        // notification up.
        topNotificationJob?.cancel(null)
        topNotificationJob = lifecycleOwner.launchTask {
            delay(1500L)
            with(parentBinding) {
                DelayedTransitions.begin(sessionRoomMainContainer, null)
                sessionTopNotificationView.visibility = View.GONE
            }
        }
    }

    /**
     * A null message hides the overlay, sliding toward the bottom. A message shows it, sliding
     * from the top, over 200 ms. The text fields are updated only for a non-null message.
     */
    fun showChatMessage(message: ChatMessage?) {
        val transition = FadeTransition()
        transition.c = 200L
        transition.secondaryProvider = SlideDistance(
            if (message != null) Gravity.TOP
            else Gravity.BOTTOM
        )
        transition.b(parentBinding.sessionMessageOverlay.root)
        DelayedTransitions.begin(parentBinding.sessionRoomParentCoordinator, transition)
        parentBinding.sessionMessageOverlay.root.visibility =
            if (message != null) View.VISIBLE else View.GONE
        if (message != null) {
            parentBinding.sessionMessageOverlay.chatMessageText.text = message.text
            parentBinding.sessionMessageOverlay.chatSenderName.text = message.senderName
        }
    }

    fun launchAutoHide() {
        // Only the latest timer survives. After 5000 ms the pin controls return to the square
        // form.
        pinJob?.cancel(null)
        pinJob = lifecycleOwner.launchTask {
            delay(5000L)
            updatePinControls(false)
        }
    }

    /**
     * Each branch runs only when the view is not already in its target form, so repeated calls
     * with the same argument do nothing. dismiss = true adds 12 dp horizontal padding and drops
     * the square ratio. false restores 1:1 with zero padding.
     */
    fun updatePinControls(dismiss: Boolean) {
        if (dismiss && parentBinding.pinControlsContainer.visibility == View.VISIBLE) {
            parentBinding.pinControlsButton.visibility = View.VISIBLE
            val start = parentBinding.root.context.dpToPx(12)
            val end = parentBinding.root.context.dpToPx(12)
            parentBinding.pinControlsContainer.setPadding(
                start,
                parentBinding.pinControlsContainer.paddingTop,
                end,
                parentBinding.pinControlsContainer.paddingBottom
            )
            (parentBinding.pinControlsContainer.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio =
                null
        } else if (!dismiss && parentBinding.pinControlsButton.visibility == View.VISIBLE) {
            parentBinding.pinControlsButton.visibility = View.GONE
            (parentBinding.pinControlsContainer.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio =
                PIN_CONTAINER_RATIO

            parentBinding.pinControlsContainer.setPadding(0, 0, 0, 0)
        }
    }

    /**
     * This moves the bottom controls below the parent and the top buttons above it. The
     * waiting-room count is re-anchored to the parent top at 32 dp because the more-options button
     * it normally follows is off screen.
     */
    fun resetControlsLayout() {
        DelayedTransitions.begin(parentBinding.sessionRoomMainContainer, null)
        insetsController.impl.hide(519)
        if (parentBinding.sessionControls.root.layoutParams is ConstraintLayout.LayoutParams) {
            (parentBinding.sessionControls.root.layoutParams as ConstraintLayout.LayoutParams).apply {
                bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                topToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }
        }
        if (parentBinding.sessionMoreOptions.layoutParams is ConstraintLayout.LayoutParams) {
            (parentBinding.sessionMoreOptions.layoutParams as ConstraintLayout.LayoutParams).apply {
                topToTop = ConstraintLayout.LayoutParams.UNSET
                bottomToTop = ConstraintLayout.LayoutParams.PARENT_ID
            }
        }
        if (parentBinding.sessionLayoutSwitcher.layoutParams is ConstraintLayout.LayoutParams) {
            (parentBinding.sessionLayoutSwitcher.layoutParams as ConstraintLayout.LayoutParams).apply {
                topToTop = ConstraintLayout.LayoutParams.UNSET
                bottomToTop = ConstraintLayout.LayoutParams.PARENT_ID
            }
        }
        if (parentBinding.sessionSelfVisibilityButton.layoutParams is ConstraintLayout.LayoutParams) {
            (parentBinding.sessionSelfVisibilityButton.layoutParams as ConstraintLayout.LayoutParams).apply {
                topToTop = ConstraintLayout.LayoutParams.UNSET
                bottomToTop = ConstraintLayout.LayoutParams.PARENT_ID
            }
        }
        if (parentBinding.sessionWaitingRoomCountView.layoutParams is ConstraintLayout.LayoutParams) {
            (parentBinding.sessionWaitingRoomCountView.layoutParams as ConstraintLayout.LayoutParams).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                topToBottom = ConstraintLayout.LayoutParams.UNSET
                topMargin = parentBinding.root.context.dpToPx(32)
            }
        }
        updatePinControls(false)
        controlsVisible = false
        val overlayInsets = InsetsBuilder()
        overlayInsets.paddingSides = SideSet()
        overlayInsets.marginSides = SideSet()
        overlayInsets.syncViews = ArrayList()
        // The extra inset entry is added only while the pin container is hidden, so a visible pin
        // container keeps its own space.
        if (parentBinding.pinControlsContainer.visibility != View.VISIBLE) {
            overlayInsets.addInsets(InsetTypes.typesOf(223, false, false, true), 2, false)
        }
        overlayInsets.addInsets(InsetTypes.typesOf(223, false, false, true), 1, false)
        overlayInsets.addInsets(InsetTypes.typesOf(223, false, false, true), 4, false)
        overlayInsets.applyToView(parentBinding.sessionMessageOverlay.root)
        setControlsVisibility(false)
    }

    /**
     * The layout and insets change only when the controls are currently hidden. animate only
     * decides whether the 5-second pin auto-hide restarts, and it does so even when the controls
     * were already visible.
     */
    fun setControlsVisible(animate: Boolean) {
        if (!controlsVisible) {
            DelayedTransitions.begin(parentBinding.sessionRoomMainContainer, null)
            insetsController.impl.show(519)
            if (parentBinding.sessionControls.root.layoutParams is ConstraintLayout.LayoutParams) {
                (parentBinding.sessionControls.root.layoutParams as ConstraintLayout.LayoutParams).apply {
                    topToBottom = ConstraintLayout.LayoutParams.UNSET
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                }
            }
            if (parentBinding.sessionMoreOptions.layoutParams is ConstraintLayout.LayoutParams) {
                (parentBinding.sessionMoreOptions.layoutParams as ConstraintLayout.LayoutParams).apply {
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToTop = ConstraintLayout.LayoutParams.UNSET
                }
            }
            if (parentBinding.sessionLayoutSwitcher.layoutParams is ConstraintLayout.LayoutParams) {
                (parentBinding.sessionLayoutSwitcher.layoutParams as ConstraintLayout.LayoutParams).apply {
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToTop = ConstraintLayout.LayoutParams.UNSET
                }
            }
            if (parentBinding.sessionSelfVisibilityButton.layoutParams is ConstraintLayout.LayoutParams) {
                (parentBinding.sessionSelfVisibilityButton.layoutParams as ConstraintLayout.LayoutParams).apply {
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToTop = ConstraintLayout.LayoutParams.UNSET
                }
            }

            if (parentBinding.sessionMessageOverlay.root.layoutParams is ConstraintLayout.LayoutParams) {
                (parentBinding.sessionMessageOverlay.root.layoutParams as ConstraintLayout.LayoutParams).apply {
                    topMargin = parentBinding.sessionMessageOverlay.root.context.resources
                        .getDimensionPixelSize(R.dimen.message_overlay_top_margin)
                }
            }
            // While the controls are shown, the count sits 16 dp below the more-options button.
            // resetControlsLayout moves it back to the parent top.
            if (parentBinding.sessionWaitingRoomCountView.layoutParams is ConstraintLayout.LayoutParams) {
                (parentBinding.sessionWaitingRoomCountView.layoutParams as ConstraintLayout.LayoutParams).apply {
                    topToTop = ConstraintLayout.LayoutParams.UNSET
                    topToBottom = parentBinding.sessionMoreOptions.id
                    topMargin = parentBinding.root.context.dpToPx(16)
                }
            }
            updatePinControls(true)
            controlsVisible = true
            setControlsVisibility(true)
            val overlayInsets = InsetsBuilder()
            overlayInsets.paddingSides = SideSet()
            overlayInsets.marginSides = SideSet()
            overlayInsets.syncViews = ArrayList()
            overlayInsets.addInsets(InsetTypes.typesOf(223, false, false, true), 1, false)
            overlayInsets.addInsets(InsetTypes.typesOf(223, false, false, true), 4, false)
            overlayInsets.applyToView(parentBinding.sessionMessageOverlay.root)
        }
        if (animate) {
            launchAutoHide()
        }
    }

    fun updateSelfVisibilityButton(disable: Boolean) {
        parentBinding.sessionSelfVisibilityButton.visibility =
            if (disable) View.GONE else View.VISIBLE
    }

    /**
     * A collapsed or dragging sheet is left as is. Only an expanded sheet is hidden.
     */
    fun collapseOptionsSheet() {
        if (bottomSheet.B0_3 == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheet.K(BottomSheetBehavior.STATE_HIDDEN)
        }
    }

    fun applyState(state: SessionState) {
        // Before the root is attached, the call is re-posted with the same state until it runs
        // attached. Calls posted this way run in the order they were posted.
        if (!parentBinding.root.isAttachedToWindow) {
            parentBinding.root.post {
                applyState(state)
            }
            return
        }

        isLeader = state.isLeader

        // The self-visibility button is hidden while the self view is shown and visible while it
        // is hidden.
        updateSelfVisibilityButton(!state.isSelfViewHidden)

        parentBinding.sessionControls.chatControlButton.visibility =
            if (state.connectionState == ConnectionState.CONNECTED) {
                View.VISIBLE
            } else {
                View.GONE
            }

        parentBinding.sessionControls.recordingButton.apply {
            visibility = if (state.recordingState != RecordingState.NOT_AVAILABLE) {
                View.VISIBLE
            } else {
                View.GONE
            }
            isEnabled =
                state.recordingState != RecordingState.NOT_READY && state.connectionState == ConnectionState.CONNECTED
            // A disabled recording button stays visible but dimmed to 30% opacity.
            alpha = if (isEnabled) {
                1f
            } else {
                0.3f
            }
        }

        // The recording selector replaces the default icon only after the user has tapped the
        // button, and never while recording is NOT_READY.
        if (recordingButtonInteracted && state.recordingState != RecordingState.NOT_READY) {
            with(parentBinding.sessionControls.recordingButton) {
                setImageResource(R.drawable.recording_button_selector)
                setCheckedState(state.recordingState == RecordingState.RECORDING)
            }
        }

        val currentParticipants = getVisibleParticipants()

        // This is false when the waiting room is disabled or no participant is marked as self.
        canSendToWaitingRoom = if (state.waitingRoomEnabled) {
            state.participants.firstOrNull { it.isSelf }?.isHost ?: false
        } else {
            false
        }

        hasPinnedParticipant = state.participants.any { it.isSelected }

        // Participants that are no longer in the new state are matched by id. A removed
        // participant that was selected clears the adapter's selection rather than being removed
        // from the list.
        currentParticipants.filterNot { current ->
            state.participants.any { new -> new.id == current.id }
        }.forEach { removedParticipant ->
            if (removedParticipant.isSelected) {
                participantsAdapter.selectedParticipant = null
            } else {
                participantsAdapter.participants.remove(removedParticipant)
            }
            participantsAdapter.notifyDataSetChanged()
            onParticipantUpdated(removedParticipant)
            parentBinding.sessionLayoutSwitcher.visibility = if (getVisibleParticipants().isEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }

        // When there is no video session, only the local participant is passed on, so no remote
        // stream view models are requested until a session exists.
        val shownParticipants = state.participants.filter { participant ->
            if (state.videoSession == null) {
                participant.isSelf
            } else {
                true
            }
        }
        setParticipants(
            shownParticipants.mapTo(
                ArrayList<NameValuePair<ParticipantViewState, VideoStreamViewModel>>(shownParticipants.size)
            ) { participant ->
                NameValuePair(
                    participant, if (participant.isSelf) {
                        publisherViewModel
                    } else {
                        // Each remote participant gets its own stream view model, keyed by
                        // participant id, and it is bound to the current video session on every
                        // state update. The local participant always uses publisherViewModel
                        // instead.
                        val streamViewModel: VideoStreamViewModel = videoViewModelProvider.a.A(
                            participant.participant?.id as String?
                                ?: "", VideoStreamViewModel::class
                        )
                        streamViewModel.apply {
                            bindSession(state.videoSession)
                        }
                    }
                )
            }, state.hasWaitingRoomParticipant
        )

        // The selected participant is kept in the adapter's selectedParticipant and left out of
        // the list, so the header counts only the rest. For example, with 4 participants and one
        // selected, the header shows 3.
        participantsAdapter.participants.apply {
            clear()
            val selectedParticipant = state.participants.firstOrNull { it.isSelected }
            val pinnedEligibleParticipant = state.participants.firstOrNull { it.isSelf }
            if (selectedParticipant != null) {
                participantsAdapter.selectedParticipant = selectedParticipant
                addAll(state.participants.filterNot { it.isSelected })
            } else {
                addAll(state.participants)
            }
            // Selection is pending only when the self entry is a host. It is false when there is
            // no self entry.
            participantsAdapter.isSelectionPending = pinnedEligibleParticipant?.isHost ?: false
            participantsAdapter.notifyDataSetChanged()
            parentBinding.sessionOptionsDialog.participantsHeader.text =
                parentBinding.root.context.getString(
                    R.string.participants_count_format, participantsAdapter.participants.size
                )
        }

        val selfDrawable: Int
        val selfResource: Int
        if (state.isSelfViewHidden) {
            enableSelfPreview()
            selfResource = R.string.show_self_view
            selfDrawable = R.drawable.vd_show_self
        } else {
            disableSelfPreview()
            selfResource = R.string.hide_self_view
            selfDrawable = R.drawable.vd_hide_self
        }
        parentBinding.sessionOptionsDialog.hideSelfPreview.apply {
            setText(selfResource)
            setStartDrawableRes(selfDrawable)
        }

        parentBinding.sessionLayoutSwitcher.visibility = if (getVisibleParticipants().isEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }

        // The transition starts only when the dialog is not already visible, so showing it slides
        // in over 500 ms and hiding it from a visible state changes without animation.
        if (parentBinding.waitingRoomDialogContainer.root.visibility != View.VISIBLE) {
            val transition = SharedAxisTransition(true)
            transition.c = 500L
            transition.b(parentBinding.waitingRoomDialogContainer.root)
            (transition.primaryProvider as? SlideDistance)?.slideDistance = 1000
            transition.secondaryProvider = null
            DelayedTransitions.begin(parentBinding.root, transition)
        }

        parentBinding.waitingRoomDialogContainer.root.visibility =
            if (state.waitingRoom.entries.isNotEmpty() && !state.isWaitingRoomDialogHidden) {
                View.VISIBLE
            } else {
                View.GONE
            }

        val dialogRootView = parentBinding.waitingRoomDialogContainer.dialogRootView
        val entries = state.waitingRoom.entries
        if (entries.isNotEmpty()) {
            if (dialogRootView.carousel == null) {
                dialogRootView.carousel = ViewWaitingRoomControlsDialogBinding.bind(dialogRootView).carouselView
            }
            // New waiting-room entries are inserted at the carousel's current position. The first
            // build always starts at 0, and a negative current index is clamped to 0.
            val startIndex = if (dialogRootView.carouselAdapter != null) {
                Math.max(dialogRootView.carousel?.currentIndex ?: 0, 0)
            } else {
                0
            }
            val items = dialogRootView.items
            // New entries are inserted at the current carousel position
            val newEntries = entries.filter { entry ->
                !items.subList(startIndex, items.size).contains(entry)
            }.sortedWith(compareBy<WaitingRoomEntryViewState> { it.requestedAt })
            val noNewEntries = newEntries.isEmpty()
            items.addAll(startIndex, newEntries)
            if (dialogRootView.carouselAdapter == null) {
                val carouselAdapter = WaitingRoomCarouselAdapter(items, admitControlsListener) {
                    dialogRootView.requestLayout()
                }
                dialogRootView.carouselAdapter = carouselAdapter
                dialogRootView.carousel?.setAdapter(carouselAdapter)
                dialogRootView.carousel?.let {
                    it.i0 = Math.max(0, Math.min(it.count - 1, 0))
                    it.n()
                }
                dialogRootView.carousel?.n()
            } else if (!noNewEntries) {
                dialogRootView.carousel?.let {
                    // The value is clamped to 0..count-1. With count 3 and startIndex 2 it gives
                    // min(2, 3) = 2. With count 0 it gives max(0, -1) = 0.
                    it.i0 = Math.max(0, Math.min(it.count - 1, startIndex + 1))
                    it.n()
                }
                dialogRootView.carousel?.o(Math.max(startIndex, 0))
            }
        }

        // Clearing the items and dropping the adapter means the next non-empty list builds a fresh
        // adapter that starts at index 0.
        if (entries.isEmpty()) {
            val emptyDialogRootView = parentBinding.waitingRoomDialogContainer.dialogRootView
            emptyDialogRootView.items.clear()
            emptyDialogRootView.carouselAdapter = null
            emptyDialogRootView.carousel?.setAdapter(null)
        }

        val waitingUsers = state.waitingRoom.waitingUsers
        parentBinding.sessionWaitingRoomCountView.visibility = if (waitingUsers.isNotEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        parentBinding.sessionWaitingRoomCountView.text =
            parentBinding.root.context.getString(
                R.string.waiting_room_count_format, waitingUsers.size
            )
        // The listener is set again on every state update, replacing the previous one.
        parentBinding.sessionWaitingRoomCountView.setOnClickListener {
            toggleOptionsSheet()
        }

        parentBinding.sessionVideoContainer.visibility =
            if (state.connectionState == ConnectionState.CONNECTED) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    /**
     * A null participant or an unpinned one hides the pin controls.
     */
    fun updatePinnedParticipant(participant: ParticipantViewState?) {
        if (participant?.isPinned == true) {
            parentBinding.pinControlsContainer.visibility = View.VISIBLE
        } else {
            parentBinding.pinControlsContainer.visibility = View.GONE
        }

        updatePinControls(controlsVisible)
        participantsAdapter.notifyDataSetChanged()
    }

    final override fun dismiss() {
        collapseOptionsSheet()
    }

    override fun performAction(participant: ParticipantViewState) {
        sessionViewModel.selectParticipant(participant)
    }

    final override fun performAlternateAction(participant: ParticipantViewState) {
        // This does nothing when the waiting-room preference is off, which defaults to on.
        if (!settingsRepository.sharedPreferences.getBoolean("keyWaitingRoomEnabled", true)) return
        parentBinding.sessionOptionsDialog.optionsDialogRoot.visibility = View.GONE
        parentBinding.sessionOptionsDialog.singleParticipantOptionsRoot.visibility =
            View.VISIBLE
        parentBinding.sessionOptionsDialog.optionSheetParticipantName.text = participant.name
        parentBinding.sessionOptionsDialog.optionSheetParticipantPinControl.setOnClickListener {
            onParticipantUpdated(participant)
        }
        parentBinding.sessionOptionsDialog.optionSheetParticipantPinControl.text =
            parentBinding.sessionOptionsDialog.root.context.getText(
                if (participant.isPinned) {
                    R.string.unpin
                } else {
                    R.string.pin
                }
            )
        parentBinding.sessionOptionsDialog.optionSheetParticipantWaitingRoomControl.setOnClickListener {
            sessionViewModel.moveToWaitingRoom(participant)
        }
        // Moving to the waiting room is offered for others only, and only when this user is host
        // with the waiting room enabled.
        parentBinding.sessionOptionsDialog.optionSheetParticipantWaitingRoomControl.visibility =
            if ((!participant.isSelf).and(canSendToWaitingRoom)) {
                View.VISIBLE
            } else {
                View.GONE
            }
        // Pin/unpin is offered only while no participant is selected in the last applied state.
        parentBinding.sessionOptionsDialog.optionSheetParticipantPinControl.visibility =
            if (hasPinnedParticipant.not()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        // The sheet expands only if it is not already expanded and at least one option is visible.
        // Otherwise it is hidden, so a repeated call on an expanded sheet closes it.
        val shouldShowSheet =
            parentBinding.sessionOptionsDialog.optionSheetParticipantWaitingRoomControl.visibility == View.VISIBLE || parentBinding.sessionOptionsDialog.optionSheetParticipantPinControl.visibility == View.VISIBLE
        if (bottomSheet.B0_3 != BottomSheetBehavior.STATE_EXPANDED && shouldShowSheet) {
            bottomSheet.K(BottomSheetBehavior.STATE_EXPANDED)
        } else {
            bottomSheet.K(BottomSheetBehavior.STATE_HIDDEN)
        }
    }

    abstract fun clearSessionState()

    abstract fun setParticipants(
        participants: ArrayList<NameValuePair<ParticipantViewState, VideoStreamViewModel>>,
        hasWaitingRoomParticipant: Boolean
    )

    abstract fun onParticipantUpdated(participant: ParticipantViewState)

    abstract fun getLayoutSwitcherIcon(): Int

    abstract fun getVisibleParticipants(): List<ParticipantViewState>

    abstract fun onStart()

    abstract fun onControlsToggled(visible: Boolean)

    abstract fun setControlsVisibility(visible: Boolean)

    abstract fun enableSelfPreview()

    abstract fun disableSelfPreview()

    companion object {
        private const val PIN_CONTAINER_RATIO = "1:1"
    }
}
