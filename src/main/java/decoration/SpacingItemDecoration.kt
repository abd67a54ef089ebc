package decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.util2.dpToPx

/**
 * Spacing of the dashboard's rows; [variant] picks which: [SIDES] insets every row from the
 * screen's edges, [LAST_ITEM] sets the last row (the closing picture) apart from the rest.
 */
class SpacingItemDecoration(context: Context, private val variant: Int) : RecyclerView.ItemDecoration() {

    private val spacing = dpToPx(context, if (variant == SIDES) 16f else 32f).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Rows on their way out have no position and keep their offsets.
        if (position == RecyclerView.NO_POSITION) return
        when (variant) {
            SIDES -> {
                outRect.left = spacing
                outRect.right = spacing
            }
            LAST_ITEM -> if (position > 0 && position == parent.adapter!!.itemCount - 1) outRect.top = spacing
        }
    }

    companion object {
        const val LAST_ITEM = 0
        const val SIDES = 1
    }
}
