/*
 * Drives the in-call controls overlay of a video session screen: every control button and the
 * options bottom sheet report to one shared click listener, and each collected SessionState
 * redraws the participant, recording, self-view and waiting-room UI. Construction registers these
 * controls with that listener and sets up the sheet, badge and insets; observeSession then feeds
 * states into applyState, and release stops everything and unregisters. The flag controlsVisible
 * changes together with the layout: setControlsVisible moves bars and buttons onto the screen, and
 * resetControlsLayout pushes them off it. Each of the four jobs keeps at most one pending
 * coroutine by cancelling the previous one first. Subclasses supply the participant layout, self
 * preview and visibility details through the abstract hooks.
 */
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
import layout.LayoutSwitcherClickListener
import app.call.ui.ConnectionState
import app.call.ui.ParticipantViewState
import app.call.ui.ParticipantsAdapter
import app.call.ui.RecordingState
import app.call.ui.SessionState
import app.call.ui.WaitingRoomEntryViewState
import chat.ChatMessage
import androidx.transition.TransitionManager
import viewmodel.PublisherViewModel
import app.meeting.session.VideoStreamViewModel
import viewmodel.SessionViewModel
import androidx.core.view.OneShotPreDrawListener
import app.prefs.LocalPreferences
import com.calvavex.shared.repo.SettingsRepository
import app.stripe.link.StripeLinkRepository
import ui.widget.dpToPx
import ui.widget.isLandscape
import ui.widget.setCheckedState
import ui.widget.setStartDrawableRes
import com.google.android.material.badge.BadgeDrawable
import canvas.CanvasState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.calvavex.shared.R
import com.calvavex.shared.databinding.ActivitySessionBinding
import com.calvavex.shared.databinding.ViewWaitingRoomControlsDialogBinding
import com.calvavex.telehealth.common.R as CommonR
import androidx.core.content.ContextCompat
import dev.chrisbanes.insetter.applyInsetter
import androidx.core.view.WindowInsetsCompat
import kotlinx.coroutines.Job
import com.google.android.material.transition.MaterialFade
import com.google.android.material.transition.MaterialSharedAxis
import com.google.android.material.transition.SlideDistanceProvider
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import insets.InsetsController

/**
 * Base for the screen's control sets. A subclass must implement the abstract hooks, which
 * applyState, restoreState and the layout methods call while they run; some of these calls come
 * from the init block, before the subclass's own fields are set.
 */
abstract class BaseSessionControls(
    val lifecycleOwner: E_2,
    val insetsController: InsetsController,
    val parentBinding: ActivitySessionBinding,
    val sessionViewModel: SessionViewModel,
    val publisherViewModel: PublisherViewModel,
    val videoViewModelProvider: E0_2,
    val externalButtonClickListener: LayoutSwitcherClickListener,
    val admitControlsListener: StripeLinkRepository,
    val preferences: LocalPreferences,
    val settingsRepository: SettingsRepository
) : ActionListener {
    /**
     * The setter gets a different JVM name because a Kotlin setter for this property would
     * otherwise have the same JVM signature as the method setControlsVisible(Boolean) below. Only
     * setControlsVisible and resetControlsLayout change it together with the layout, and
     * restoreState reads it back from the saved bundle.
     */
    @set:JvmName("assignControlsVisible") var controlsVisible = true
    /**
     * Copied from each state in applyState and read by subclasses; it is true until the first
     * state arrives.
     */
    var isLeader: Boolean = true
    /**
     * The waiting-room preference is read once here. Later changes to it do not reach the adapter,
     * but performAlternateAction reads it again on every call.
     */
    val participantsAdapter = ParticipantsAdapter(
        ArrayList(),
        this,
        preferences,
        settingsRepository.sharedPreferences.getBoolean("keyWaitingRoomEnabled", true)
    )
    /**
     * True only when the waiting room is enabled and the local participant is a host; applyState
     * recomputes it, and performAlternateAction uses it to show the send-to-waiting-room option.
     */
    var canSendToWaitingRoom: Boolean = false
    /**
     * Set from the latest state; while any participant is pinned, the pin option in the
     * single-participant sheet stays hidden.
     */
    var hasPinnedParticipant: Boolean = false
    /**
     * Restored from the saved bundle, where it selects which highlight restoreState posts on the
     * chat button.
     */
    var unreadMessageBadgeShown: Boolean = false
    /**
     * Becomes true on the first tap of the recording button and stays true. Until then, applyState
     * leaves the default recording icon in place.
     */
    var recordingButtonInteracted: Boolean = false
    /**
     * The pending 5 s timer that returns the pin controls to their square form; launchAutoHide
     * cancels it before starting a new one.
     */
    var pinJob: Job? = null
    /**
     * The pending 1.5 s timer that hides the top notification; a new notification cancels it, so
     * the timer restarts.
     */
    var topNotificationJob: Job? = null
    var animator: ObjectAnimator? = null
    /**
     * Wraps the options dialog root. It starts hidden, and its state is the single source for
     * whether the sheet is open.
     */
    val bottomSheet: BottomSheetBehavior<View>
    /**
     * Set up at the end of init. This file only builds it; other code is expected to attach it to
     * the chat button.
     */
    val badgeDrawable: BadgeDrawable

    /** The screen's views, as the screen reads them. */
    val binding: ActivitySessionBinding
        get() = parentBinding

    /** The pending hide of the controls after a touch, cancelled by the next touch. */
    var hideJob: Job? = null

    /** The chat button's bounce, while it runs. */
    var attentionAnimator: ObjectAnimator?
        get() = animator
        set(value) {
            // Writing this property replaces the animator reference and does not cancel the
            // animator already stored.
            animator = value
        }

    /** Follows the session's state while these controls are shown. */
    private var stateJob: Job? = null

    /**
     * Order matters: the listener gets these controls before any click can reach it, and
     * getLayoutSwitcherIcon is called while the object is still being built.
     */
    init {
        // release clears this reference only while it still points to this instance.
        externalButtonClickListener.controls = this
        with(parentBinding.sessionControls) {
            chatControlButton.setOnClickListener {
                // Hides any chat message overlay before the listener handles the click.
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
                // Recorded before the listener runs, so the next applyState swaps in the recording
                // selector icon.
                recordingButtonInteracted = true
                externalButtonClickListener.onClick(it)
            }
            recordingButton.setImageResource(R.drawable.vd_notetaker_default)
        }

        // The options dialog root must sit in a CoordinatorLayout, or BottomSheetBehavior.from
        // throws.
        bottomSheet = BottomSheetBehavior.from(parentBinding.sessionOptionsDialog.root)
        bottomSheet.state = BottomSheetBehavior.STATE_HIDDEN
        val sheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    // On hiding, the sheet returns to its full options view, so a
                    // single-participant view never reappears when the sheet is opened next.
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
                // The dimming overlay's alpha follows the sheet's drag position.
                parentBinding.gradientOverlay.alpha = slideOffset
            }
        }
        // The callback is registered only once
        bottomSheet.addBottomSheetCallback(sheetCallback)

        // Participants in the sheet are listed vertically, bound to the same adapter that
        // applyState refills.
        parentBinding.sessionOptionsDialog.participantsList.adapter = participantsAdapter
        parentBinding.sessionOptionsDialog.participantsList.layoutManager =
            LinearLayoutManager(parentBinding.root.context, RecyclerView.VERTICAL, false)

        parentBinding.sessionOptionsDialog.participantsHeader.setOnClickListener {
            // Tapping the header opens the sheet, or closes it when it is already expanded.
            toggleOptionsSheet()
        }

        parentBinding.sessionOptionsDialog.callSettings.setOnClickListener {
            externalButtonClickListener.onClick(it)
        }

        parentBinding.sessionOptionsDialog.hideSelfPreview.setOnClickListener {
            // A chat message overlay is hidden only while the controls are showing; when they are
            // hidden, the tap goes straight to the listener.
            if (controlsVisible) {
                showChatMessage(null)
            }
            externalButtonClickListener.onClick(it)
        }

        parentBinding.sessionOptionsDialog.flipCamera.setOnClickListener {
            externalButtonClickListener.onClick(it)
        }

        // The more-options button clears any message overlay and opens or closes the sheet without
        // going through the click listener.
        parentBinding.sessionMoreOptions.setOnClickListener {
            if (controlsVisible) {
                showChatMessage(null)
            }
            toggleOptionsSheet()
        }

        parentBinding.sessionSelfVisibilityButton.setOnClickListener {
            externalButtonClickListener.onClick(it)
        }

        parentBinding.pinControlsContainer.setOnClickListener {
            // The sheet is closed first, the listener acts on the pin, and then the pin controls
            // take the form that matches whether the controls are visible.
            collapseOptionsSheet()
            externalButtonClickListener.onClick(it)
            updatePinControls(controlsVisible)
        }

        // Tapping the dim overlay behind an expanded sheet closes it.
        parentBinding.gradientOverlay.setOnClickListener {
            collapseOptionsSheet()
        }

        // A tap on the video area clears the message overlay when the controls are visible, or
        // flashes the top notification when they are hidden. The listener handles the tap in both
        // cases.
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

        // Tapping a shown chat message opens the chat.
        parentBinding.sessionMessageOverlay.root.setOnClickListener {
            showDialog()
        }

        // Keeps the pin controls clear of the navigation bar and display cutout, both sideways and
        // at the bottom.
        parentBinding.pinControlsContainer.applyInsetter { type(navigationBars = true, displayCutout = true) { margin(horizontal = true, bottom = true) } }

        // Landscape pushes the right-hand buttons away from the system bars on the right; portrait
        // pushes the top buttons down below the status bar.
        if (parentBinding.root.isLandscape()) {
            parentBinding.sessionMoreOptions.applyInsetter { type(statusBars = true, navigationBars = true, displayCutout = true) { margin(right = true) } }
            parentBinding.pinControlsContainer.applyInsetter { type(statusBars = true, navigationBars = true, displayCutout = true) { margin(right = true) } }
            parentBinding.participantsDrawer.applyInsetter { type(statusBars = true, navigationBars = true, displayCutout = true) { padding(right = true) } }
        } else {
            parentBinding.sessionMoreOptions.applyInsetter { type(statusBars = true, navigationBars = true, displayCutout = true) { margin(top = true) } }
            parentBinding.sessionLayoutSwitcher.applyInsetter { type(statusBars = true, navigationBars = true, displayCutout = true) { margin(top = true) } }
            parentBinding.sessionSelfVisibilityButton.applyInsetter { type(statusBars = true, navigationBars = true, displayCutout = true) { margin(top = true) } }
        }

        // Both sheet layouts pad their bottom edge so their last rows stay above the navigation
        // bar.
        parentBinding.sessionOptionsDialog.optionsDialogRoot.applyInsetter { type(statusBars = true, navigationBars = true, displayCutout = true) { padding(bottom = true) } }
        parentBinding.sessionOptionsDialog.singleParticipantOptionsRoot.applyInsetter { type(statusBars = true, navigationBars = true, displayCutout = true) { padding(bottom = true) } }
        parentBinding.sessionControls.root.applyInsetter { type(statusBars = true, navigationBars = true, displayCutout = true) { margin(bottom = true) } }

        // Unread chat badge: wine colored, visible, anchored top-end of the chat button
        val badge = BadgeDrawable.create(parentBinding.root.context)
        badge.backgroundColor = ContextCompat.getColor(parentBinding.root.context, CommonR.color.wine_500)
        badge.isVisible = true
        badge.badgeGravity = BadgeDrawable.TOP_END
        // The offset is half the button size minus half of 20 dp, using integer division. For
        // example, a 112 px button at density 2 gives 112 / 2 - 40 / 2 = 36 px.
        val offset = (parentBinding.root.context.resources
            .getDimensionPixelSize(R.dimen.session_control_button_size) / 2) - (dpToPx(parentBinding.root.context, 20) / 2)
        badge.horizontalOffset = offset
        badge.verticalOffset = offset
        badgeDrawable = badge
    }

    /** Shows the controls (a touch); [animate] restarts the pin controls' auto-hide. */
    fun showControls(animate: Boolean) {
        // A touch cancels the pending hide first, so a hide already counting down cannot remove
        // the controls just shown.
        hideJob?.cancel(null)
        setControlsVisible(animate)
        onControlsToggled(true)
    }

    /** Hides the controls 4 s after the touch ends, unless another touch comes first. */
    fun scheduleHide() {
        hideJob?.cancel(null)
        // Replaces any earlier hide timer, so only the most recent touch counts.
        hideJob = lifecycleOwner.launch(block = DelayedHideCoroutine(this))
    }

    /** Starts following the session's state: every new state is shown by [applyState]. */
    fun observeSession() {
        // Cancelling first keeps a single collector, so calling this twice never applies each
        // state twice.
        stateJob?.cancel(null)
        stateJob = lifecycleOwner.launch {
            sessionViewModel.sessionState.collect { applyState(it) }
        }
        // Runs once when observation starts; the collected states do not refresh these two icons.
        updateMediaButtons()
    }

    /** The microphone and camera buttons show the stored choices. */
    fun updateMediaButtons() {
        parentBinding.sessionControls.micControlButton.setImageResource(
            if (preferences.isMicEnabled()) R.drawable.vd_mic else R.drawable.vd_mic_off
        )
        parentBinding.sessionControls.cameraControlButton.setImageResource(
            if (preferences.isCameraEnabled()) R.drawable.vd_camera else R.drawable.vd_camera_off
        )
    }

    /** These controls go away: their timers and state stop, and the listener forgets them. */
    open fun release() {
        stateJob?.cancel(null)
        hideJob?.cancel(null)
        pinJob?.cancel(null)
        topNotificationJob?.cancel(null)
        // The subclass clears its session state only after every job is cancelled, so no late
        // coroutine can redraw the cleared views.
        clearSessionState()
        // The identity check leaves the listener alone when it has already been handed to another
        // controls instance.
        if (externalButtonClickListener.controls === this) {
            externalButtonClickListener.controls = null
        }
    }

    fun showDialog() {
        // Inside the with block, showChat is the listener's; the other two calls go to the
        // listener if it declares matching members, and to these controls otherwise.
        with(externalButtonClickListener) {
            showChat()
            showChatMessage(null)
            bindChatButton()
        }
    }

    fun bindChatButton() {
        with(parentBinding.sessionControls.chatControlButton) {
            // The highlight runnable runs once, just before the chat button's next draw, when it
            // has been measured.
            OneShotPreDrawListener.add(this, ChatButtonHighlightRunnable(this, this@BaseSessionControls, 0))
        }
    }

    /**
     * Keys that are missing from the bundle read as false, so an empty bundle restores the hidden
     * layout with no badge and no recording interaction.
     */
    open fun restoreState(bundle: Bundle) {
        controlsVisible = bundle.getBoolean("are_controls_show")
        if (controlsVisible) {
            // controlsVisible is already true here, so setControlsVisible skips its layout branch
            // and only starts the pin auto-hide timer.
            setControlsVisible(true)
        } else {
            resetControlsLayout()
        }
        unreadMessageBadgeShown = bundle.getBoolean("unread_message_badge_shown")
        if (unreadMessageBadgeShown) {
            with(parentBinding.sessionControls.chatControlButton) {
                // A badge that was shown before is restored with a different highlight argument
                // than bindChatButton uses.
                OneShotPreDrawListener.add(this, ChatButtonHighlightRunnable(this, this@BaseSessionControls, 1))
            }
        } else {
            bindChatButton()
        }

        recordingButtonInteracted = bundle.getBoolean("recording_button_interacted")

        // Called on both paths, so subclasses always see the restored visibility once more at the
        // end.
        setControlsVisibility(controlsVisible)
    }

    abstract fun saveState(outState: Bundle)

    /**
     * Always switches back to the full options view first. An expanded sheet hides, and any other
     * state (hidden, collapsed or settling) expands.
     */
    fun toggleOptionsSheet() {
        parentBinding.sessionOptionsDialog.singleParticipantOptionsRoot.visibility =
            View.GONE
        parentBinding.sessionOptionsDialog.optionsDialogRoot.visibility =
            View.VISIBLE
        if (bottomSheet.state != BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
        } else {
            bottomSheet.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    /**
     * Leaves only the participant list in the options view; nothing in this class brings the three
     * hidden rows back.
     */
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
        // The notification slides in along the vertical axis; only that view takes part in the
        // transition.
        val transition = MaterialSharedAxis(MaterialSharedAxis.Y, true)
        transition.addTarget(parentBinding.sessionTopNotificationView)
        TransitionManager.beginDelayedTransition(parentBinding.sessionRoomMainContainer, transition)
        parentBinding.sessionTopNotificationView.visibility = View.VISIBLE

        // Calling this again while the notification shows restarts the 1.5 s timer instead of
        // stacking two hides.
        topNotificationJob?.cancel(null)
        topNotificationJob = lifecycleOwner.launch {
            delay(1500L)
            with(parentBinding) {
                // A null transition makes TransitionManager use its default transition for the
                // hide.
                TransitionManager.beginDelayedTransition(sessionRoomMainContainer, null)
                sessionTopNotificationView.visibility = View.GONE
            }
        }
    }

    /**
     * A message shows the overlay sliding from the top; null hides it sliding toward the bottom.
     * With null the text is not cleared, so the hidden overlay keeps the last message.
     */
    fun showChatMessage(message: ChatMessage?) {
        val transition = MaterialFade()
        transition.duration = 200L
        transition.secondaryAnimatorProvider = SlideDistanceProvider(
            if (message != null) Gravity.TOP
            else Gravity.BOTTOM
        )
        transition.addTarget(parentBinding.sessionMessageOverlay.root)
        TransitionManager.beginDelayedTransition(parentBinding.sessionRoomParentCoordinator, transition)
        parentBinding.sessionMessageOverlay.root.visibility =
            if (message != null) View.VISIBLE else View.GONE
        if (message != null) {
            parentBinding.sessionMessageOverlay.chatMessageText.text = message.message
            parentBinding.sessionMessageOverlay.chatSenderName.text = message.senderName
        }
    }

    /**
     * After 5 s without another call, the pin controls go back to their square, button-less form.
     */
    fun launchAutoHide() {
        pinJob?.cancel(null)
        pinJob = lifecycleOwner.launch {
            delay(5000L)
            updatePinControls(false)
        }
    }

    /**
     * With dismiss true and the container showing, the pin controls widen to show their button
     * with 12 dp side padding and no fixed ratio. With dismiss false and the button showing, they
     * shrink back to a 1:1 square with no padding. Each branch runs only when the other form is
     * showing, so repeated calls change nothing.
     */
    fun updatePinControls(dismiss: Boolean) {
        if (dismiss && parentBinding.pinControlsContainer.visibility == View.VISIBLE) {
            parentBinding.pinControlsButton.visibility = View.VISIBLE
            val start = dpToPx(parentBinding.root.context, 12)
            val end = dpToPx(parentBinding.root.context, 12)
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
     * Hides the controls by moving them off screen: the bottom bar's top edge is tied to the
     * parent's bottom, and the top buttons' bottom edges to the parent's top. The pending
     * transition animates these moves.
     */
    fun resetControlsLayout() {
        TransitionManager.beginDelayedTransition(parentBinding.sessionRoomMainContainer, null)
        // The system bars hide together with the controls, for a full-screen call view.
        insetsController.hide(WindowInsetsCompat.Type.systemBars())
        // Each instance check guards the cast, so a view whose parent is not a ConstraintLayout is
        // simply left where it is.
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
        // With the top buttons gone, the waiting-room count is pinned to the parent's top with a
        // 32 dp margin.
        if (parentBinding.sessionWaitingRoomCountView.layoutParams is ConstraintLayout.LayoutParams) {
            (parentBinding.sessionWaitingRoomCountView.layoutParams as ConstraintLayout.LayoutParams).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                topToBottom = ConstraintLayout.LayoutParams.UNSET
                topMargin = dpToPx(parentBinding.root.context, 32)
            }
        }
        // The pin controls return to their square form before the flag is cleared and the subclass
        // is told.
        updatePinControls(false)
        controlsVisible = false
        parentBinding.sessionMessageOverlay.root.applyInsetter { type(statusBars = true, displayCutout = true) { margin(top = true, horizontal = true) } }
        setControlsVisibility(false)
    }

    /**
     * The layout work runs only when the controls are hidden, so calling this while they show only
     * restarts the pin auto-hide when animate is true. It mirrors resetControlsLayout: the bars
     * come back, edges return to the parent, and the system bars show again.
     */
    fun setControlsVisible(animate: Boolean) {
        if (!controlsVisible) {
            TransitionManager.beginDelayedTransition(parentBinding.sessionRoomMainContainer, null)
            insetsController.show(WindowInsetsCompat.Type.systemBars())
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

            // The message overlay moves down by the dimension for its top margin, so it clears the
            // top buttons that are now on screen.
            if (parentBinding.sessionMessageOverlay.root.layoutParams is ConstraintLayout.LayoutParams) {
                (parentBinding.sessionMessageOverlay.root.layoutParams as ConstraintLayout.LayoutParams).apply {
                    topMargin = parentBinding.sessionMessageOverlay.root.context.resources
                        .getDimensionPixelSize(R.dimen.message_overlay_top_margin)
                }
            }
            // The waiting-room count now sits 16 dp under the more-options button instead of at
            // the screen top.
            if (parentBinding.sessionWaitingRoomCountView.layoutParams is ConstraintLayout.LayoutParams) {
                (parentBinding.sessionWaitingRoomCountView.layoutParams as ConstraintLayout.LayoutParams).apply {
                    topToTop = ConstraintLayout.LayoutParams.UNSET
                    topToBottom = parentBinding.sessionMoreOptions.id
                    topMargin = dpToPx(parentBinding.root.context, 16)
                }
            }
            // The pin controls widen into their button form, and the flag is set before the
            // subclass is told.
            updatePinControls(true)
            controlsVisible = true
            setControlsVisibility(true)
            parentBinding.sessionMessageOverlay.root.applyInsetter { type(statusBars = true, displayCutout = true) { margin(top = true, horizontal = true) } }
        }
        if (animate) {
            launchAutoHide()
        }
    }

    /**
     * The button is hidden when disable is true; applyState passes true when the self view is
     * shown, so the button appears only while the self view is hidden.
     */
    fun updateSelfVisibilityButton(disable: Boolean) {
        parentBinding.sessionSelfVisibilityButton.visibility =
            if (disable) View.GONE else View.VISIBLE
    }

    /**
     * Only an expanded sheet is hidden; a collapsed sheet is left as it is.
     */
    fun collapseOptionsSheet() {
        if (bottomSheet.state == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheet.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    /**
     * Redraws the whole overlay from one state. The participants that were on screen are read
     * before setParticipants replaces them, so the ones that left can be found.
     */
    fun applyState(state: SessionState) {
        // Before the root is attached, the state is posted back to the root and applied once the
        // view runs its queued actions; each state is kept and applied in order.
        if (!parentBinding.root.isAttachedToWindow) {
            parentBinding.root.post {
                applyState(state)
            }
            return
        }

        isLeader = state.isLeader

        updateSelfVisibilityButton(!state.isSelfViewHidden)

        // Chat is offered only while connected.
        parentBinding.sessionControls.chatControlButton.visibility =
            if (state.connectionState == ConnectionState.CONNECTED) {
                View.VISIBLE
            } else {
                View.GONE
            }

        parentBinding.sessionControls.recordingButton.apply {
            // Hidden only for NOT_AVAILABLE. Enabled only when the state is not NOT_READY and the
            // call is connected; a disabled button is drawn at 30 % opacity.
            visibility = if (state.recordingState != RecordingState.NOT_AVAILABLE) {
                View.VISIBLE
            } else {
                View.GONE
            }
            isEnabled =
                state.recordingState != RecordingState.NOT_READY && state.connectionState == ConnectionState.CONNECTED
            alpha = if (isEnabled) {
                1f
            } else {
                0.3f
            }
        }

        // The selector icon appears only after a user tap, and never while recording is NOT_READY;
        // it is checked only while RECORDING.
        if (recordingButtonInteracted && state.recordingState != RecordingState.NOT_READY) {
            with(parentBinding.sessionControls.recordingButton) {
                setImageResource(R.drawable.recording_button_selector)
                setCheckedState(this, state.recordingState == RecordingState.RECORDING)
            }
        }

        val currentParticipants = getVisibleParticipants()

        // Without a local participant in the list, the value is false.
        canSendToWaitingRoom = if (state.waitingRoomEnabled) {
            state.participants.firstOrNull { it.local }?.host ?: false
        } else {
            false
        }

        hasPinnedParticipant = state.participants.any { it.pinned }

        // Visible participants whose id is missing from the new state have left. A pinned one only
        // clears the adapter's selection; any other is taken out of the adapter list. The subclass
        // is then told, and the layout switcher hides once nobody is visible.
        currentParticipants.filterNot { current ->
            state.participants.any { new -> new.participant?.id == current.participant?.id }
        }.forEach { removedParticipant ->
            if (removedParticipant.pinned) {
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

        // Without a video session, only the local participant is passed on; with one, everyone is.
        val shownParticipants = state.participants.filter { participant ->
            if (state.videoSession == null) {
                participant.local
            } else {
                true
            }
        }
        // Each shown participant is paired with a stream model: the publisher model for the local
        // user, and for any other participant a model looked up by participant id (an empty key
        // when the id is null), which is given the current video session.
        setParticipants(
            shownParticipants.mapTo(
                ArrayList<Pair<ParticipantViewState, VideoStreamViewModel>>(shownParticipants.size)
            ) { participant ->
                Pair(
                    participant, if (participant.local) {
                        publisherViewModel
                    } else {
                        val streamViewModel: VideoStreamViewModel = videoViewModelProvider.get(
                            participant.participant?.id as String?
                                ?: "", VideoStreamViewModel::class
                        )
                        streamViewModel.apply {
                            onStreamUpdate(state.videoSession)
                        }
                    }
                )
            }, state.hasWaitingRoomParticipant
        )

        // The adapter list is rebuilt from scratch. A pinned participant becomes the selected one
        // and is left out of the list, so with three participants and one pinned, the header reads
        // 2.
        participantsAdapter.participants.apply {
            clear()
            val selectedParticipant = state.participants.firstOrNull { it.pinned }
            val pinnedEligibleParticipant = state.participants.firstOrNull { it.local }
            if (selectedParticipant != null) {
                participantsAdapter.selectedParticipant = selectedParticipant
                addAll(state.participants.filterNot { it.pinned })
            } else {
                participantsAdapter.selectedParticipant = null
                addAll(state.participants)
            }
            // Set from the local participant's host flag, false when there is no local
            // participant.
            participantsAdapter.isSelectionPending = pinnedEligibleParticipant?.host ?: false
            participantsAdapter.notifyDataSetChanged()
            parentBinding.sessionOptionsDialog.participantsHeader.text =
                parentBinding.root.context.getString(
                    R.string.participants_count_format, participantsAdapter.participants.size
                )
        }

        val selfDrawable: Int
        val selfResource: Int
        // When the self view is hidden, the subclass enables its preview and the sheet row offers
        // "show"; otherwise it disables the preview and offers "hide".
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

        // Checked again after setParticipants, so the switcher follows the new visible list.
        parentBinding.sessionLayoutSwitcher.visibility = if (getVisibleParticipants().isEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }

        // The slide transition starts only when the dialog is not yet visible: appearing slides in
        // 1000 px over 500 ms, while a hide or update of a visible dialog gets no slide.
        if (parentBinding.waitingRoomDialogContainer.root.visibility != View.VISIBLE) {
            val transition = MaterialSharedAxis(MaterialSharedAxis.Y, true)
            transition.duration = 500L
            transition.addTarget(parentBinding.waitingRoomDialogContainer.root)
            (transition.primaryAnimatorProvider as? SlideDistanceProvider)?.setSlideDistance(1000)
            transition.secondaryAnimatorProvider = null
            TransitionManager.beginDelayedTransition(parentBinding.root, transition)
        }

        // Shown only when entries are waiting and the dialog has not been hidden by the state.
        parentBinding.waitingRoomDialogContainer.root.visibility =
            if (state.waitingRoom.entries.isNotEmpty() && !state.isWaitingRoomDialogHidden) {
                View.VISIBLE
            } else {
                View.GONE
            }

        val dialogRootView = parentBinding.waitingRoomDialogContainer.dialogRootView
        val entries = state.waitingRoom.entries
        if (entries.isNotEmpty()) {
            // The carousel view is found once, on the first non-empty entry list, and kept on the
            // dialog view.
            if (dialogRootView.carousel == null) {
                dialogRootView.carousel = ViewWaitingRoomControlsDialogBinding.bind(dialogRootView).carouselView
            }
            // Answered (admitted, declined or hidden) entries leave the carousel: the front card
            // moves on to the next entry (the index is clamped to the entries left).
            if (dialogRootView.items.removeAll { it !in entries }) {
                dialogRootView.carousel?.let { it.jumpToIndex(it.currentIndex) }
            }
            // Inserts go at the card now in front (at least 0) when an adapter exists, and at the
            // start for a fresh list.
            val startIndex = if (dialogRootView.adapter != null) {
                Math.max(dialogRootView.carousel?.currentIndex ?: 0, 0)
            } else {
                0
            }
            val items = dialogRootView.items
            // New entries are inserted at the current carousel position
            val newEntries = entries.filter { entry ->
                !items.contains(entry)
            }.sortedWith(compareBy<WaitingRoomEntryViewState> { it.receivedTimestamp })
            val noNewEntries = newEntries.isEmpty()
            items.addAll(startIndex, newEntries)
            // The first batch builds the adapter, which asks the dialog to lay out again through
            // its callback. The jump is clamped to index 0 for any count, so the first card is
            // always in front.
            if (dialogRootView.adapter == null) {
                val carouselAdapter = CanvasState(items, admitControlsListener) {
                    dialogRootView.requestLayout()
                }
                dialogRootView.adapter = carouselAdapter
                dialogRootView.carousel?.setAdapter(carouselAdapter)
                dialogRootView.carousel?.let {
                    it.jumpToIndex(Math.max(0, Math.min(it.count - 1, 0)))
                }
                dialogRootView.carousel?.refresh()
            } else if (!noNewEntries) {
                dialogRootView.carousel?.let {
                    it.jumpToIndex(Math.max(0, Math.min(it.count - 1, startIndex + 1)))
                }
                dialogRootView.carousel?.refresh()
            }
        }

        // With no entries, the cached items and adapter are dropped, so the next entry builds a
        // fresh adapter at the first card.
        if (entries.isEmpty()) {
            val emptyDialogRootView = parentBinding.waitingRoomDialogContainer.dialogRootView
            emptyDialogRootView.items.clear()
            emptyDialogRootView.adapter = null
            emptyDialogRootView.carousel?.setAdapter(null)
        }

        // The count is shown only while users are waiting; its text is formatted even when the
        // view is hidden.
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
        // The click listener is set again with every state; tapping the count opens or closes the
        // options sheet.
        parentBinding.sessionWaitingRoomCountView.setOnClickListener {
            toggleOptionsSheet()
        }

        // The video area shows only while connected.
        parentBinding.sessionVideoContainer.visibility =
            if (state.connectionState == ConnectionState.CONNECTED) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    /**
     * The pin controls show only for a pinned participant; null or an unpinned participant hides
     * them. Their form then follows whether the controls are visible.
     */
    fun updatePinnedParticipant(participant: ParticipantViewState?) {
        if (participant?.pinned == true) {
            parentBinding.pinControlsContainer.visibility = View.VISIBLE
        } else {
            parentBinding.pinControlsContainer.visibility = View.GONE
        }

        updatePinControls(controlsVisible)
        participantsAdapter.notifyDataSetChanged()
    }

    /**
     * Closing from the adapter only hides an expanded sheet.
     */
    final override fun dismiss() {
        collapseOptionsSheet()
    }

    /**
     * A participant tap is passed on to the subclass.
     */
    override fun performAction(participant: ParticipantViewState) {
        onParticipantUpdated(participant)
    }

    /**
     * The preference is read on every call with true as its default; when it is false, a long
     * action does nothing. Otherwise the sheet switches to this participant's options.
     */
    final override fun performAlternateAction(participant: ParticipantViewState) {
        if (!settingsRepository.sharedPreferences.getBoolean("keyWaitingRoomEnabled", true)) return
        parentBinding.sessionOptionsDialog.optionsDialogRoot.visibility = View.GONE
        parentBinding.sessionOptionsDialog.singleParticipantOptionsRoot.visibility =
            View.VISIBLE
        parentBinding.sessionOptionsDialog.optionSheetParticipantName.text = participant.participantDisplayName
        parentBinding.sessionOptionsDialog.optionSheetParticipantPinControl.setOnClickListener {
            // The listener keeps the participant passed to this call, so it acts on that snapshot
            // even after later states.
            onParticipantUpdated(participant)
        }
        parentBinding.sessionOptionsDialog.optionSheetParticipantPinControl.text =
            parentBinding.sessionOptionsDialog.root.context.getText(
                if (participant.pinned) {
                    R.string.unpin
                } else {
                    R.string.pin
                }
            )
        parentBinding.sessionOptionsDialog.optionSheetParticipantWaitingRoomControl.setOnClickListener {
            admitControlsListener.moveToWaitingRoom(participant)
        }
        // Sending to the waiting room is offered only for a remote participant when
        // canSendToWaitingRoom is true.
        parentBinding.sessionOptionsDialog.optionSheetParticipantWaitingRoomControl.visibility =
            if ((!participant.local).and(canSendToWaitingRoom)) {
                View.VISIBLE
            } else {
                View.GONE
            }
        // The pin option disappears while anyone is pinned, as of the last applied state.
        parentBinding.sessionOptionsDialog.optionSheetParticipantPinControl.visibility =
            if (hasPinnedParticipant.not()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        // The sheet expands only when it is not expanded and at least one option is visible; in
        // every other case it is hidden, so a second call on an open sheet closes it.
        val shouldShowSheet =
            parentBinding.sessionOptionsDialog.optionSheetParticipantWaitingRoomControl.visibility == View.VISIBLE || parentBinding.sessionOptionsDialog.optionSheetParticipantPinControl.visibility == View.VISIBLE
        if (bottomSheet.state != BottomSheetBehavior.STATE_EXPANDED && shouldShowSheet) {
            bottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
        } else {
            bottomSheet.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    /**
     * Called from release after all jobs are cancelled.
     */
    abstract fun clearSessionState()

    /**
     * Receives the participants chosen by applyState, each paired with its stream model, and
     * whether anyone is in the waiting room.
     */
    abstract fun setParticipants(
        participants: ArrayList<Pair<ParticipantViewState, VideoStreamViewModel>>,
        hasWaitingRoomParticipant: Boolean
    )

    /**
     * Called for a participant who left, for a tap on a participant, and from the pin option in
     * the sheet.
     */
    abstract fun onParticipantUpdated(participant: ParticipantViewState)

    abstract fun getLayoutSwitcherIcon(): Int

    /**
     * Read before and after setParticipants in applyState; an empty list hides the layout
     * switcher.
     */
    abstract fun getVisibleParticipants(): List<ParticipantViewState>

    abstract fun onStart()

    /**
     * Called by showControls after the controls are made visible.
     */
    abstract fun onControlsToggled(visible: Boolean)

    /**
     * Called at the end of every show or hide of the layout, and once more at the end of
     * restoreState.
     */
    abstract fun setControlsVisibility(visible: Boolean)

    abstract fun enableSelfPreview()

    abstract fun disableSelfPreview()

    companion object {
        // The width-to-height ratio that keeps the pin container square while its button is
        // hidden.
        private const val PIN_CONTAINER_RATIO = "1:1"
    }
}
