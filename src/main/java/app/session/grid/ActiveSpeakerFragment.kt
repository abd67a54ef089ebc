/*
 * Shows the session's participants as a horizontally paged grid inside the session video
 * container, on top of the shared controls from BaseSessionControls. ensureGridView lazily
 * inflates the pager, its previous/next buttons and dot indicator, and attaches a fresh
 * GridPageAdapter whenever the pager has none. setParticipants and the other callbacks edit the
 * adapter's items, rebuild its pages and refresh it. The page count decides whether the dot
 * indicator is attached, and controls visibility drives the names, the dots and the navigation
 * buttons. clearSessionState tears down the adapter, view and mediator so a later ensureGridView
 * rebuilds them, and a restored page waits in pendingPage until pages exist.
 */
package app.session.grid

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.E0_2
import androidx.lifecycle.E_2
import androidx.recyclerview.widget.RecyclerView.NO_POSITION
import androidx.viewpager2.widget.ViewPager2
import app.actions.BaseSessionControls
import app.bridge.TaggedDelegate
import app.call.ui.ParticipantViewState
import app.layout.DotsTabConfiguration
import app.meeting.session.BaseTelehealthViewModel
import app.meeting.session.TelehealthHostViewModel
import app.prefs.LocalPreferences
import app.prefs.SharedPreferencesHolder
import app.stripe.link.StripeLinkRepository
import app.util.NameValuePair
import com.google.android.material.tabs.TabLayoutMediator
import com.calvavex.shared.R
import com.calvavex.shared.databinding.ActivitySessionBinding
import com.calvavex.shared.databinding.ViewGridPagerBinding
import dev.chrisbanes.insetter.applyInsetter
import insets.InsetsController
import ui.widget.applyWithCallback

/**
 * Hands every dependency straight to BaseSessionControls; this class adds only the grid's view and
 * adapter state.
 */
class ActiveSpeakerFragment(
    lifecycleOwner: E_2?,
    insetsController: InsetsController?,
    binding: ActivitySessionBinding,
    sessionViewModel: TelehealthHostViewModel,
    publisherViewModel: BaseTelehealthViewModel,
    videoViewModelProvider: E0_2,
    aTaggedDelegate: TaggedDelegate?,
    stripeLinkRepository: StripeLinkRepository?,
    localPreferences: LocalPreferences,
    sharedPreferencesHolder: SharedPreferencesHolder?
): BaseSessionControls(
    lifecycleOwner,
    insetsController,
    binding,
    sessionViewModel,
    publisherViewModel,
    videoViewModelProvider,
    aTaggedDelegate,
    stripeLinkRepository,
    localPreferences,
    sharedPreferencesHolder
) {
    /**
     * Inflated once, on the first ensureGridView; every member that reads it needs that call to
     * have run first.
     */
    private lateinit var gridBinding: ViewGridPagerBinding
    lateinit var tabLayoutMediator: TabLayoutMediator
    /**
     * Null until ensureGridView and again after clearSessionState, which is why most callbacks do
     * nothing until participants have been set.
     */
    private var gridAdapter: GridPageAdapter? = null
    /**
     * Must be assigned before the first ensureGridView, because the `!!` there throws if it is
     * still null.
     */
    var pageChangeCallback: PageChangeListener? = null
    // Page restored before the pager had any pages; applied on the next participant update
    private var pendingPage = 0

    override fun getLayoutSwitcherIcon(): Int {
        return R.drawable.vd_active_speaker_mode
    }

    /**
     * Idempotent: each block checks its own state, so the grid recovers from clearSessionState
     * (adapter and parent removed) and from onStart (view hidden) without re-inflating.
     */
    fun ensureGridView() {
        if (!::gridBinding.isInitialized) {
            gridBinding = ViewGridPagerBinding.inflate(LayoutInflater.from(binding.root.context))

            gridBinding.gridPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
            gridBinding.gridPager.registerOnPageChangeCallback(pageChangeCallback!!)
            // Next and previous move exactly one page; ViewPager2 clamps the index, so pressing
            // either at an end stays on the same page.
            gridBinding.gridPagerNextButton.setOnClickListener { _ ->
                gridBinding.gridPager.setCurrentItem(gridBinding.gridPager.currentItem + 1)
            }
            // Drops the layout alignment and offsets the button by the system inset plus margin,
            // keeping it clear of the bottom/end bars; the previous button does the same toward
            // top/start.
            gridBinding.gridPagerNextButton.applyInsetter {
                applyWithCallback(callback = {
                    alignBottomTo(null)
                    alignEndTo(null)
                    y += systemMarginsHelper.bottomPlusMargin
                    x += systemMarginsHelper.endPlusMargin
                })
            }
            gridBinding.gridPagerPreviousButton.setOnClickListener { _ ->
                gridBinding.gridPager.setCurrentItem(gridBinding.gridPager.currentItem - 1)
            }
            gridBinding.gridPagerPreviousButton.applyInsetter {
                applyWithCallback(callback = {
                    alignTopTo(null)
                    alignStartTo(null)
                    y += systemMarginsHelper.topPlusMargin
                    x += systemMarginsHelper.startPlusMargin
                })
            }

            tabLayoutMediator = TabLayoutMediator(
                gridBinding.dotsIndicator,
                gridBinding.gridPager,
                DotsTabConfiguration()
            )
        }

        // The root is removed from the container in clearSessionState, so it is re-added here with
        // match-parent size on the next call.
        if (gridBinding.root.parent == null) {
            binding.sessionVideoContainer.addView(
                gridBinding.root,
                FrameLayout.LayoutParams(-1, -1)
            )
        }
        // A new adapter with stable ids is created only when the pager has none, so items survive
        // repeated calls within one session.
        if (gridBinding.gridPager.adapter == null) {
            gridAdapter = GridPageAdapter(arrayListOf(), this)
            gridAdapter!!.setHasStableIds(true)
            gridBinding.gridPager.adapter = gridAdapter
            gridBinding.gridPager.unregisterOnPageChangeCallback(pageChangeCallback!!)
            gridBinding.gridPager.registerOnPageChangeCallback(pageChangeCallback!!)
        }

        if (gridBinding.root.visibility != View.VISIBLE) {
            gridBinding.root.visibility = View.VISIBLE
        }
    }

    /**
     * Example with 3 pages and names visible: at position 2, previous shows (2 > 0) and next hides
     * (2 < 2 is false). With no pages both hide. Clickability changes only in the end action, once
     * the fade has finished.
     */
    fun updateNavigationButtons(position: Int) {
        gridAdapter?.let { adapter ->
            val showPrevButton = position > 0 && adapter.namesVisible
            val showNextButton = position < adapter.pages.size - 1 && adapter.namesVisible

            gridBinding.gridPagerPreviousButton.animate()
                .alpha(if (showPrevButton) 1f else 0f)
                .withEndAction {
                    gridBinding.gridPagerPreviousButton.isClickable = showPrevButton
                    gridBinding.gridPagerPreviousButton.isFocusable = showPrevButton
                    gridBinding.gridPagerPreviousButton.isEnabled = showPrevButton
                }

            gridBinding.gridPagerNextButton.animate()
                .alpha(if (showNextButton) 1f else 0f)
                .withEndAction {
                    gridBinding.gridPagerNextButton.isClickable = showNextButton
                    gridBinding.gridPagerNextButton.isFocusable = showNextButton
                    gridBinding.gridPagerNextButton.isEnabled = showNextButton
                }
        }
    }

    /**
     * Merges by displayName. Items [A, B] plus input [B', C] give new [C] and updated [B'], then
     * items [A, B', C]; order is kept and entries missing from the input stay until
     * onParticipantUpdated removes them.
     */
    override fun setParticipants(participants: ArrayList<NameValuePair>, hasOffScreenStreams: Boolean) {
        ensureGridView()
        gridAdapter?.let { adapter ->
            val newParticipants = arrayListOf<NameValuePair>().apply {
                participants.forEach { participant ->
                    if(adapter.items.isEmpty() ||
                        adapter.items.none {
                            (it.first as ParticipantViewState).displayName == (participant.first as ParticipantViewState).displayName
                        })
                        add(participant)
                }
            }

            // Uses equality with the entries just collected, so everything not added as new counts
            // as an update to an existing displayName.
            val updatedParticipants = participants.filterNot { it in newParticipants }

            updatedParticipants.forEach { participant ->
                adapter.items.indexOfFirst {
                    (it.first as ParticipantViewState).displayName == (participant.first as ParticipantViewState).displayName
                }.let { index ->
                    if (index != -1) {
                        adapter.items[index] = participant
                    }
                }
            }
            adapter.items += newParticipants
            adapter.apply {
                // The first local participant becomes pinnedItem and the first screen sharer
                // becomes spotlightItem. The pinned one is removed from items, so it reaches the
                // grid only through the adapter's pinned handling.
                pinnedItem = items.firstOrNull {
                    (it.first as ParticipantViewState).local
                }
                spotlightItem = items.firstOrNull {
                    (it.first as ParticipantViewState).screenSharing
                }
                pinnedItem?.let {
                    adapter.items.remove(it)
                }
                buildPages()
                notifyDataSetChanged()
            }

        }
        updatePinnedParticipant(null)
        updateTabLayoutMediator()
        // Applies a page saved by restoreState once pages exist, then resets to NO_POSITION so
        // later updates do not jump back to it.
        if (pendingPage != NO_POSITION) {
            gridBinding.gridPager.setCurrentItem(pendingPage)
            pendingPage = NO_POSITION
        }
    }

    /**
     * Removes every item whose displayName matches, rather than replacing it, then rebuilds the
     * pages and re-checks the dots.
     */
    override fun onParticipantUpdated(participant: ParticipantViewState) {
        gridAdapter?.let { adapter ->
            adapter.items.removeIf { it.first.displayName == participant.displayName }

            adapter.buildPages()
            adapter.notifyDataSetChanged()
        }
        updateTabLayoutMediator()
    }

    /**
     * Dots are toggled only while the mediator is attached, so a single-page grid keeps them gone;
     * they hide when the controls show.
     */
    override fun setControlsVisibility(visible: Boolean) {
        gridAdapter?.let { adapter ->
            adapter.namesVisible = visible
            adapter.notifyDataSetChanged()
        }
        if (tabLayoutMediator.isAttached) {
            gridBinding.dotsIndicator.visibility = if (visible) View.GONE else View.VISIBLE
        }
        updateNavigationButtons(gridBinding.gridPager.currentItem)
    }

    /**
     * Lists only the grid items, so the local participant pulled out as pinnedItem is never
     * included; empty before the first ensureGridView.
     */
    override fun getVisibleParticipants(): List<ParticipantViewState> {
        return gridAdapter?.items?.map { it.first } ?: emptyList()
    }

    /**
     * Sets showPinned to false, so the pinned local tile is left out when pages are rebuilt;
     * disableSelfPreview reverses this.
     */
    override fun enableSelfPreview() {
        gridAdapter?.let { adapter ->
            adapter.showPinned = false
            adapter.buildPages()
            adapter.notifyDataSetChanged()
        }
        updateTabLayoutMediator()
        updateSelfVisibilityButton(false)
    }

    override fun disableSelfPreview() {
        gridAdapter?.let { adapter ->
            adapter.showPinned = true
            adapter.buildPages()
            adapter.notifyDataSetChanged()
        }
        updateTabLayoutMediator()
        updateSelfVisibilityButton(true)
    }

    /**
     * Hides the grid and empties its pages, keeping its items; pages come back on the next
     * buildPages, for example in setParticipants.
     */
    override fun onStart() {
        if (::gridBinding.isInitialized) {
            gridBinding.root.visibility = View.GONE
            gridAdapter?.let { adapter ->
                val removedCount = adapter.pages.size
                adapter.pages.clear()
                adapter.notifyItemRangeRemoved(0, removedCount)
            }
        }
    }

    /**
     * Relies on gridBinding and tabLayoutMediator being initialised, so ensureGridView must have
     * run at least once.
     */
    override fun clearSessionState() {
        pinJob?.cancel()
        topNotificationJob?.cancel()

        binding.participantsDrawer.removeAllViews()
        bindChatButton()

        gridBinding.gridPager.adapter = null
        binding.sessionVideoContainer.removeView(gridBinding.root)
        gridAdapter?.let { adapter ->
            val removedCount = adapter.pages.size
            adapter.pages.clear()
            adapter.notifyItemRangeRemoved(0, removedCount)
        }
        // Nulling the adapter makes ensureGridView build a new, empty one next session.
        gridAdapter = null
        if (tabLayoutMediator.isAttached) {
            tabLayoutMediator.detach()
        }
        gridBinding.gridPager.unregisterOnPageChangeCallback(
            pageChangeCallback!!
        )
        binding.sessionVideoContainer.removeView(gridBinding.root)
    }

    /**
     * Attaches at two or more pages and detaches below two, for example 1→2 attaches and 2→1
     * detaches. The isAttached checks matter because TabLayoutMediator throws when attached twice.
     */
    fun updateTabLayoutMediator() {
        gridAdapter?.let {gridAdapter->
            if (gridAdapter.pages.size > 1 && !tabLayoutMediator.isAttached) {
                gridBinding.dotsIndicator.visibility = View.VISIBLE
                tabLayoutMediator.attach()
            } else if (gridAdapter.pages.size < 2 && tabLayoutMediator.isAttached) {
                gridBinding.dotsIndicator.visibility = View.GONE
                tabLayoutMediator.detach()
            }
        }
    }

    /**
     * Passes controls visibility to the adapter as the mirrored flag, then rebinds every page.
     */
    override fun onControlsToggled(visible: Boolean) {
        gridAdapter?.let { adapter ->
            adapter.mirrored = visible
            adapter.notifyDataSetChanged()
        }
    }

    override fun saveState(outState: Bundle) {
        outState.putBoolean("are_controls_show", controlsVisible)
        outState.putBoolean("unread_message_badge_shown", isUnreadMessageBadgeShown)
        outState.putBoolean("recording_button_interacted", isRecordingButtonInteracted)
        // Saves the pager position so restoreState can return to the same page.
        outState.putInt("currentPage", gridBinding.gridPager.currentItem)
    }

    /**
     * If the adapter exists but has no pages yet, the page is stored in pendingPage for
     * setParticipants to apply. Otherwise it is set on the pager directly.
     */
    override fun restoreState(savedState: Bundle) {
        super.restoreState(savedState)
        val pageSelected =
            savedState.getInt("currentPage", 0)

        if (gridAdapter != null && gridAdapter!!.pages.size == 0) {
            pendingPage = pageSelected
        } else {
            gridBinding.gridPager.setCurrentItem(pageSelected)
        }
    }
}
