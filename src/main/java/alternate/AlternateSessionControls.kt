/*
 * Shows the call's participants as a horizontally swiped pager of grid pages inside the session's
 * video container. setParticipants rebuilds the pages list: it drops the local participant while
 * selfPreviewHidden is set and splits the rest into chunks of PAGE_SIZE. The inner adapter then
 * binds each page's cells from that list. setup creates and attaches the pager only when there is
 * none, so onStart and every setParticipants can call it without adding a second pager.
 * clearSessionState and release detach the pager and empty both lists, and the next setup builds a
 * fresh one.
 */
package alternate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.E0_2
import androidx.lifecycle.E_2
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.actions.BaseSessionControls
import app.call.ui.ParticipantViewState
import app.meeting.session.VideoStreamViewModel
import app.prefs.LocalPreferences
import app.stripe.link.StripeLinkRepository
import com.calvavex.shared.R
import com.calvavex.shared.databinding.ActivitySessionBinding
import com.calvavex.shared.databinding.LayoutGridPageBinding
import com.calvavex.shared.ui.session.ui.layoutmanager.grid.GridPageView
import com.calvavex.shared.repo.SettingsRepository
import insets.InsetsController
import layout.LayoutSwitcherClickListener
import viewmodel.PublisherViewModel
import viewmodel.SessionViewModel

/**
 * The grid view: the participants in pages of up to [PAGE_SIZE] cells in the video container,
 * swiped sideways. [layoutListener] follows the pages ([selectedIndex], -1 before any page); the
 * screen calls [setup] once and then [updateVisibility].
 */
class AlternateSessionControls(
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
) : BaseSessionControls(
    lifecycleOwner, insetsController, binding, sessionViewModel, publisherViewModel, videoViewModelProvider,
    layoutSwitcherClickListener, admitControlsListener, preferences, settingsRepository
) {
    var layoutListener: ViewPager2.OnPageChangeCallback? = null
    var selectedIndex: Int = -1
    /**
     * Null until setup first runs and again after clearSessionState; setup uses it to tell whether
     * the pager is already attached.
     */
    private var pager: ViewPager2? = null
    /**
     * The callback now on the pager, kept so a changed layoutListener is registered once and the
     * one it replaces is unregistered.
     */
    private var registeredListener: ViewPager2.OnPageChangeCallback? = null
    /**
     * Every participant given to setParticipants, a filtered-out local one included, unlike pages;
     * getVisibleParticipants returns this list.
     */
    private val shown = ArrayList<ParticipantViewState>()
    private var selfPreviewHidden = false
    /**
     * Each inner list is one page of at most PAGE_SIZE participant and stream pairs; seven
     * participants give pages of 4 and 3.
     */
    private val pages = ArrayList<List<Pair<ParticipantViewState, VideoStreamViewModel>>>()
    private var namesVisible = true

    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = pages.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val page = LayoutGridPageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            page.pageRoot.binding = page
            // Collects the page view's video cells once, so onBindViewHolder can match them by
            // index to the page's participants.
            page.pageRoot.forEachVideoCell { page.pageRoot.cells.add(it) }
            // ViewPager2 requires its pages to fill the pager, so the inflated layout params are
            // replaced with MATCH_PARENT both ways.
            page.root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            return object : RecyclerView.ViewHolder(page.root) {}
        }

        /** The page's cells in order, each bound to its participant's stream; a cell with no participant is hidden. */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val page = holder.itemView as GridPageView
            page.cells.forEachIndexed { index, cell ->
                val participant = pages[position].getOrNull(index)
                if (participant == null) {
                    cell.visibility = View.GONE
                } else {
                    cell.visibility = View.VISIBLE
                    cell.interactionListener = this@AlternateSessionControls
                    cell.bind(participant.first, participant.second, true)
                    // Names are reapplied on every bind, which is why updateVisibility rebinds all
                    // pages.
                    cell.setNameVisibility(namesVisible)
                }
            }
        }
    }

    init {
        observeSession()
    }

    /** Puts the grid's pager in the video container. */
    fun setup() {
        // Reuses the attached pager when there is one, so repeated calls never add a second pager
        // to the container.
        val viewPager = pager ?: ViewPager2(parentBinding.root.context).also { viewPager ->
            viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
            viewPager.adapter = adapter
            parentBinding.sessionVideoContainer.addView(
                viewPager, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            )
            pager = viewPager
        }
        val listener = layoutListener
        // The identity check skips a listener that is already registered; a new listener replaces
        // the old one instead of stacking on it.
        if (listener != null && listener !== registeredListener) {
            registeredListener?.let { viewPager.unregisterOnPageChangeCallback(it) }
            viewPager.registerOnPageChangeCallback(listener)
            registeredListener = listener
        }
    }

    /** The cells' names show with the controls. */
    fun updateVisibility(visible: Boolean) {
        namesVisible = visible
        adapter.notifyDataSetChanged()
    }

    override fun saveState(outState: Bundle) {
        // Writes the controls' flags under fixed keys and the current page under selected_page,
        // which restoreState reads back; -1 means no page was selected.
        outState.putBoolean("are_controls_show", controlsVisible)
        outState.putBoolean("unread_message_badge_shown", unreadMessageBadgeShown)
        outState.putBoolean("recording_button_interacted", recordingButtonInteracted)
        outState.putInt("selected_page", selectedIndex)
    }

    override fun restoreState(bundle: Bundle) {
        super.restoreState(bundle)
        val page = bundle.getInt("selected_page", -1)
        // A saved page is applied only if it falls within the current pages; while pages is empty,
        // or if there are now fewer pages, it is ignored.
        if (page >= 0 && page < pages.size) {
            pager?.setCurrentItem(page, false)
        }
    }

    override fun clearSessionState() {
        // Unregisters before the pager is dropped and clears registeredListener, so the next setup
        // registers layoutListener on the new pager.
        registeredListener?.let { pager?.unregisterOnPageChangeCallback(it) }
        registeredListener = null
        pager?.let { parentBinding.sessionVideoContainer.removeView(it) }
        pager = null
        shown.clear()
        pages.clear()
    }

    override fun setParticipants(participants: ArrayList<Pair<ParticipantViewState, VideoStreamViewModel>>, hasWaitingRoomParticipant: Boolean) {
        // setup runs first so the pager and its listener exist before the adapter is notified.
        setup()
        shown.clear()
        participants.mapTo(shown) { it.first }
        pages.clear()
        // Example: five participants make a page of 4 and a page of 1, but with the local one
        // filtered out the remaining four fill one page.
        pages.addAll(participants.filter { !(it.first.local && selfPreviewHidden) }.chunked(PAGE_SIZE))
        adapter.notifyDataSetChanged()
    }

    override fun onParticipantUpdated(participant: ParticipantViewState) {
        // No lookup of the participant's page is done; every page is rebound.
        adapter.notifyDataSetChanged()
    }

    override fun getLayoutSwitcherIcon(): Int = R.drawable.vd_active_speaker_mode

    override fun getVisibleParticipants(): List<ParticipantViewState> = shown

    override fun onStart() {
        setup()
    }

    override fun onControlsToggled(visible: Boolean) {
        updateVisibility(visible)
    }

    override fun setControlsVisibility(visible: Boolean) {
        // INVISIBLE rather than GONE keeps the controls' space in the layout while they are
        // hidden.
        val state = if (visible) View.VISIBLE else View.INVISIBLE
        parentBinding.sessionControls.root.visibility = state
        parentBinding.sessionMoreOptions.visibility = state
        updateVisibility(visible)
    }

    /**
     * The flag only takes effect at the next setParticipants, which does the filtering.
     */
    override fun enableSelfPreview() {
        selfPreviewHidden = true
    }

    override fun disableSelfPreview() {
        selfPreviewHidden = false
    }

    override fun release() {
        // The pager is detached and the lists emptied before the base class releases its own
        // state.
        clearSessionState()
        super.release()
    }

    companion object {
        const val PAGE_SIZE = 4
    }
}
