/*
 * Splits the participant list into pages of up to four entries for a RecyclerView pager, then
 * binds each page onto a four-cell grid layout. buildPages must run again after items, pinnedItem,
 * spotlightItem or showPinned change, because getItemCount and onBindViewHolder read only the
 * pages map it fills. Each page starts with the pinned entry, and the spotlight entry appears only
 * on page 0. The remaining slots hold non-local, non-screen-sharing participants in list order.
 * Binding places entries in cells by position, sets the guidelines, hides unused cells and passes
 * the entries to the grid.
 */
package app.session.grid

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.actions.MultiLambda
import app.call.ui.ParticipantViewState
import app.clients.screens.SwitchFunction
import app.meeting.session.VideoStreamViewModel
import com.calvavex.shared.databinding.LayoutGridPageBinding
import com.calvavex.shared.databinding.ViewVideoStreamBinding
import kotlin.math.min
import lists.ListUtils
import pairs.NameValuePair

class GridPageAdapter : RecyclerView.Adapter<GridPageHolder> {

    /**
     * Kept by reference, so edits the caller makes to this list show up at the next buildPages.
     * Each name must be a ParticipantViewState and each value a VideoStreamViewModel, or the casts
     * below throw.
     */
    val items: ArrayList<NameValuePair>
    val listener: ActiveSpeakerFragment

    var pinnedItem: NameValuePair? = null
    var spotlightItem: NameValuePair? = null

    /**
     * Maps page index to page. onBindViewHolder looks pages up by adapter position, so the keys
     * must run from 0 to size-1 without gaps.
     */
    val pages: MutableMap<Int, GridPage> = LinkedHashMap()
    /**
     * Matches the four video cells a page layout holds.
     */
    val pageSize = 4

    var showPinned = true
    /**
     * Applied only to a local participant placed in the first cell.
     */
    var mirrored = true
    var namesVisible = true

    constructor(participants: ArrayList<NameValuePair>, callListener: ActiveSpeakerFragment) {
        items = participants
        listener = callListener
    }

    fun buildPages() {
        // Scratch list for the page being built; it is cleared after each page is copied out.
        val fresh = ArrayList<NameValuePair>()
        pages.clear()

        val remote = ArrayList<NameValuePair>()
        for (pair in items) {
            val p = pair.name as ParticipantViewState
            // Local and screen-sharing entries never fill slots here; the pinned and spotlight
            // entries are added separately below.
            if (!p.local && !p.screenSharing) remote.add(pair)
        }

        var index = 0
        // With no remote participants, a single page 0 is made. It holds only the pinned entry
        // when one exists and showPinned is on, and is otherwise empty.
        if (remote.isEmpty()) {
            pinnedItem?.let {
                if (showPinned) fresh.add(0, it)
            }
            pages[0] = GridPage(0, fresh)
            return
        }

        while (remote.isNotEmpty()) {
            // Every page repeats the pinned entry at its front, so it stays in view while paging.
            if (pinnedItem != null && showPinned) fresh.add(0, pinnedItem!!)
            if (index == 0) {
                spotlightItem?.let {
                    fresh.add(it)
                }
            }

            val total = remote.size
            // Slots taken before remote entries are added: one whenever showPinned is on, plus one
            // for the spotlight on page 0. With pinned and spotlight set and five remote entries,
            // page 0 takes 4 - 2 = 2 (pinned, spotlight, r1, r2) and page 1 takes 4 - 1 = 3
            // (pinned, r3, r4, r5).
            val reserved = run {
                var taken = if (showPinned) 1 else 0
                if (spotlightItem != null && index == 0) taken++
                taken
            }
            // reserved is at most 2, so each pass takes at least two entries and the loop always
            // ends.
            val slice = remote.subList(0, min(total, pageSize - reserved))

            fresh.addAll(slice)

            // The copy is needed because fresh is cleared below; storing fresh itself would leave
            // every page empty.
            val pageReordered = ArrayList<NameValuePair>()
            pageReordered.addAll(fresh)
            pages[index] = GridPage(index.toLong(), pageReordered)

            // Drops the placed entries so the next pass starts at the first unplaced one.
            remote.removeAll(ListUtils.toCollection(slice))
            fresh.clear()
            index++
        }
    }

    override fun getItemCount(): Int = pages.size

    /**
     * Ids equal page indexes, so a page's id changes only with its position.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun onBindViewHolder(holder: GridPageHolder, position: Int) {
        val page = pages[position] ?: return
        val entries = page.items
        val binding = holder.binding
        val grid = binding.pageRoot
        // True for zero or one page; it selects the count-dependent layout below.
        val onlyPage = pages.size < 2
        val muted = mirrored
        val callListener = listener

        // The grid binding is created once and cached on the view, so a recycled holder reuses it.
        if (grid.binding == null) grid.binding = LayoutGridPageBinding.bind(grid)
        val gridBinding = grid.binding
        if (gridBinding != null) {
            val shownBindings = ArrayList<ViewVideoStreamBinding>()

            // bind each visible entry to a grid cell
            var cellIndex = 0
            for (pair in entries) {
                // Entries past the fourth match no branch and get no cell.
                when (cellIndex) {
                    0 -> {
                        gridBinding.firstPositionVideoCell.videoCellRoot
                            .bind(pair.name as ParticipantViewState, pair.value as VideoStreamViewModel, true)
                        shownBindings.add(gridBinding.firstPositionVideoCell)
                        grid.updateCellVisibility(gridBinding.firstPositionVideoCell.videoCellRoot, 1, onlyPage)
                        val p = pair.name as ParticipantViewState
                        if (p.local) {
                            gridBinding.firstPositionVideoCell.videoCellRoot.setVideoMirrored(muted)
                        }
                    }
                    // With exactly two entries on the only page, the second entry goes to the
                    // third cell, bound with false, matching the two-entry guideline split below.
                    1 -> if (entries.size == 2 && onlyPage) {
                        gridBinding.thirdPositionVideoCell.videoCellRoot
                            .bind(pair.name as ParticipantViewState, pair.value as VideoStreamViewModel, false)
                        shownBindings.add(gridBinding.thirdPositionVideoCell)
                        grid.updateCellVisibility(gridBinding.thirdPositionVideoCell.videoCellRoot, 3, onlyPage)
                    } else {
                        gridBinding.secondPositionVideoCell.videoCellRoot
                            .bind(pair.name as ParticipantViewState, pair.value as VideoStreamViewModel, true)
                        shownBindings.add(gridBinding.secondPositionVideoCell)
                        grid.updateCellVisibility(gridBinding.secondPositionVideoCell.videoCellRoot, 2, onlyPage)
                    }
                    2 -> {
                        gridBinding.thirdPositionVideoCell.videoCellRoot
                            .bind(pair.name as ParticipantViewState, pair.value as VideoStreamViewModel, true)
                        shownBindings.add(gridBinding.thirdPositionVideoCell)
                        grid.updateCellVisibility(gridBinding.thirdPositionVideoCell.videoCellRoot, 3, onlyPage)
                    }
                    3 -> {
                        gridBinding.fourthPositionVideoCell.videoCellRoot
                            .bind(pair.name as ParticipantViewState, pair.value as VideoStreamViewModel, true)
                        shownBindings.add(gridBinding.fourthPositionVideoCell)
                        grid.updateCellVisibility(gridBinding.fourthPositionVideoCell.videoCellRoot, 4, onlyPage)
                    }
                }
                cellIndex++
            }

            // split the guidelines by entry count when this is the only page,
            // then make only the bound cells visible
            if (onlyPage) {
                // Zero entries match no branch, which leaves the guidelines as the previous bind
                // set them.
                when (entries.size) {
                    4 -> {
                        gridBinding.primaryDividerGuide.setGuidelinePercent(0.5f)
                        gridBinding.firstPairDividerGuide.setGuidelinePercent(0.5f)
                        gridBinding.secondPairDividerGuide.setGuidelinePercent(0.5f)
                    }
                    3 -> {
                        gridBinding.primaryDividerGuide.setGuidelinePercent(0.5f)
                        gridBinding.firstPairDividerGuide.setGuidelinePercent(0.5f)
                        gridBinding.secondPairDividerGuide.setGuidelinePercent(1.0f)
                    }
                    2 -> {
                        gridBinding.primaryDividerGuide.setGuidelinePercent(0.5f)
                        gridBinding.firstPairDividerGuide.setGuidelinePercent(1.0f)
                        gridBinding.secondPairDividerGuide.setGuidelinePercent(1.0f)
                    }
                    1 -> {
                        gridBinding.primaryDividerGuide.setGuidelinePercent(1.0f)
                        gridBinding.firstPairDividerGuide.setGuidelinePercent(1.0f)
                        gridBinding.secondPairDividerGuide.setGuidelinePercent(1.0f)
                    }
                }
            } else {
                // With several pages, all guidelines stay at 0.5 even on a short last page.
                gridBinding.primaryDividerGuide.setGuidelinePercent(0.5f)
                gridBinding.firstPairDividerGuide.setGuidelinePercent(0.5f)
                gridBinding.secondPairDividerGuide.setGuidelinePercent(0.5f)
            }

            // Cells not bound in this pass are hidden, so a recycled holder shows nothing from the
            // page it held before.
            gridBinding.firstPositionVideoCell.root.visibility =
                if (shownBindings.contains(gridBinding.firstPositionVideoCell)) View.VISIBLE else View.GONE
            gridBinding.secondPositionVideoCell.root.visibility =
                if (shownBindings.contains(gridBinding.secondPositionVideoCell)) View.VISIBLE else View.GONE
            gridBinding.thirdPositionVideoCell.root.visibility =
                if (shownBindings.contains(gridBinding.thirdPositionVideoCell)) View.VISIBLE else View.GONE
            gridBinding.fourthPositionVideoCell.root.visibility =
                if (shownBindings.contains(gridBinding.fourthPositionVideoCell)) View.VISIBLE else View.GONE
        }

        // hand the page's entries to the grid and apply the listener function to its video cells
        val cells = grid.cells
        // The list is replaced rather than appended to, since the holder may be rebinding a
        // different page.
        cells.clear()
        cells.addAll(entries)
        grid.forEachVideoCell(SwitchFunction(callListener, 12))
        binding.pageRoot.setNamesVisibility(namesVisible)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GridPageHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = LayoutGridPageBinding.inflate(inflater, parent, false)
        return GridPageHolder(binding)
    }

    override fun onViewAttachedToWindow(holder: GridPageHolder) {
        super.onViewAttachedToWindow(holder)
        // Runs on every attach, including when a recycled page scrolls back into view, not only
        // once at creation.
        holder.binding.pageRoot.forEachVideoCell(MultiLambda(21))
    }
}
