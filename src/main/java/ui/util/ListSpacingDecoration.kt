package ui.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces a vertical list's rows: [verticalSpacing] pixels between two rows (none above the first),
 * [horizontalSpacing] pixels on both sides of every row.
 */
class ListSpacingDecoration(
    private val verticalSpacing: Int,
    private val horizontalSpacing: Int,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.top = if (position > 0) verticalSpacing else 0
        outRect.left = horizontalSpacing
        outRect.right = horizontalSpacing
    }
}
