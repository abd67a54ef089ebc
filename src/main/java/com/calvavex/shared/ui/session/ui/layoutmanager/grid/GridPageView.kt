/*
 * Manages one page of a video grid with four cells taken from a bound layout, and switches each
 * cell's info overlay on or off. A caller must assign binding first. Until then, forEachVideoCell
 * and setNamesVisibility do nothing. updateCellVisibility works on a single cell and chooses by
 * screen orientation and the cell's index.
 */
package com.calvavex.shared.ui.session.ui.layoutmanager.grid

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.calvavex.shared.databinding.LayoutGridPageBinding
import com.calvavex.shared.ui.session.participant.VideoStreamView

class GridPageView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    val cells = ArrayList<VideoStreamView>()
    /**
     * Nothing in this class assigns the binding, so the owner must set it before the cell helpers
     * have any effect.
     */
    var binding: LayoutGridPageBinding? = null

    companion object {
        const val zeroIndex = 0
    }

    /**
     * In landscape only indices 1 and 2 show info; in portrait, for either dualCamera value, only
     * 3 and 4 do. For example, index 3 shows info in portrait but hides it in landscape.
     */
    fun updateCellVisibility(cell: VideoStreamView, index: Int, dualCamera: Boolean) {
        val orientation = resources.configuration.orientation
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            when (index) {
                1, 2 -> cell.showCellInfo()
                else -> cell.hideCellInfo()
            }
        } else {
            if (dualCamera) {
                when (index) {
                    3, 4 -> cell.showCellInfo()
                    else -> cell.hideCellInfo()
                }
            } else {
                when (index) {
                    3, 4 -> cell.showCellInfo()
                    else -> cell.hideCellInfo()
                }
            }
        }
    }

    /**
     * Visits the cells from first to fourth position. A null binding skips every call.
     */
    fun forEachVideoCell(action: (VideoStreamView) -> Unit) {
        binding?.let {
            action(it.firstPositionVideoCell.videoCellRoot)
            action(it.secondPositionVideoCell.videoCellRoot)
            action(it.thirdPositionVideoCell.videoCellRoot)
            action(it.fourthPositionVideoCell.videoCellRoot)
        }
    }

    fun setNamesVisibility(visible: Boolean) {
        forEachVideoCell {
            if (visible) it.showCellInfo() else it.hideCellInfo()
        }
    }
}
