package app.ui.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.util2.dpToPx
import com.calvavex.clients.core.celladapter.CellAdapter

/**
 * A [RecyclerView.ItemDecoration] that adds top spacing to every item, with a larger gap above the last item.
 *
 * @param context [Context] needed for dp-px conversions.
 */
class SectionSpacingDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val sectionSpacing: Int = context.dpToPx(12f).toInt()
    private val itemSpacing: Int = context.dpToPx(8f).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val cellAdapter = parent.adapter as CellAdapter
        // An empty adapter leaves the offsets untouched.
        if (cellAdapter.itemCount == 0) {
            return
        }
        val last = cellAdapter.items.lastOrNull()
        val adapterPosition = parent.getChildAdapterPosition(view)
        // A view without an adapter position keeps its offsets unchanged.
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return
        }

        val item = cellAdapter.getItem(adapterPosition)
        // Uses equals, so any item equal to the last item also gets the 12 dp gap instead of 8 dp.
        outRect.top = if (item == last) sectionSpacing else itemSpacing
    }
}
