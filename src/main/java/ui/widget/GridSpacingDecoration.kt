/*
 * Sets item offsets for a grid RecyclerView. The horizontal gap is split by column index so that
 * every column gives up the same total width. The row of each item is taken from its adapter
 * position. The reverse flag chooses between two layouts. In one, the outer edges and each row's
 * bottom also get spacing. In the other, spacing goes only between items. Kind 1 runs the same
 * arithmetic with the two spacings swapped: vertical spacing feeds left and right, and horizontal
 * spacing feeds top and bottom.
 */
package ui.widget

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

internal class GridSpacingDecoration private constructor(
    // 0 when built by the three-argument constructor, 1 when built with [reverse];
    // the two kinds put the spacings on different sides.
    val kind: Int,
    val verticalSpacing: Int,
    val horizontalSpacing: Int,
    val spanCount: Int,
    val reverse: Boolean,
) : RecyclerView.ItemDecoration() {
    /**
     * This form always sets reverse to true, so it always gives the layout with outer spacing.
     */
    constructor(verticalSpacing: Int, horizontalSpacing: Int, spanCount: Int = 1) :
        this(0, verticalSpacing, horizontalSpacing, spanCount, true)

    constructor(verticalSpacing: Int, horizontalSpacing: Int, spanCount: Int, reverse: Boolean) :
        this(1, verticalSpacing, horizontalSpacing, spanCount, reverse)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (kind == 0) {
            val position: Int = parent.getChildAdapterPosition(view)
            // This assumes items fill rows left to right in adapter order, with position modulo
            // spanCount as the column.
            val xIndex = position % spanCount
            if (reverse) {
                // With spacing 12 and 3 columns, columns 0, 1 and 2 get right offsets of 12, 8 and
                // 4 and left offsets of 4, 8 and 12. Each item gives up 16 px in total.
                outRect.right = horizontalSpacing - xIndex * horizontalSpacing / spanCount
                outRect.left = (xIndex + 1) * horizontalSpacing / spanCount
                // Only the first row gets a top offset, and every row gets a bottom offset, so
                // rows are one spacing apart with spacing at both outer edges.
                if (position < spanCount) outRect.top = verticalSpacing
                outRect.bottom = verticalSpacing
            } else {
                // With spacing 12 and 3 columns, the right offsets are 0, 4 and 8 and the left
                // offsets are 8, 4 and 0. The outer edges get nothing and each item gives up 8 px.
                outRect.right = xIndex * horizontalSpacing / spanCount
                outRect.left =
                    horizontalSpacing - (xIndex + 1) * horizontalSpacing / spanCount
                // Rows after the first get a top offset, so there is no spacing above the first
                // row or below the last.
                if (position >= spanCount) outRect.top = verticalSpacing
            }
        } else {
            // This branch mirrors the kind 0 branch with the spacings exchanged; see the worked
            // numbers above.
            val position: Int = parent.getChildAdapterPosition(view)
            val xIndex = position % spanCount
            if (reverse) {
                outRect.right = verticalSpacing - xIndex * verticalSpacing / spanCount
                outRect.left = (xIndex + 1) * verticalSpacing / spanCount
                if (position < spanCount) outRect.top = horizontalSpacing
                outRect.bottom = horizontalSpacing
            } else {
                outRect.right = xIndex * verticalSpacing / spanCount
                outRect.left =
                    verticalSpacing - (xIndex + 1) * verticalSpacing / spanCount
                if (position >= spanCount) outRect.top = horizontalSpacing
            }
        }
    }
}
