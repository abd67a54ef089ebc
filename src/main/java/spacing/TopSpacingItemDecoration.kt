/*
 * Offsets section headers in a RecyclerView. The dimension is read once as pixels, and each header
 * row after position 0 gets it as its top offset.
 */
package spacing

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView
import app.ui.model.SectionHeader
import com.calvavex.clients.core.celladapter.CellAdapter

/**
 * Puts the dimension [spacingRes] above each section header but the first row, so sections stand
 * apart.
 */
class TopSpacingItemDecoration(context: Context, @DimenRes spacingRes: Int) : RecyclerView.ItemDecoration() {

    private val spacing = context.resources.getDimensionPixelSize(spacingRes)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A view with no adapter position, or the first row, keeps zero offsets.
        if (position == RecyclerView.NO_POSITION || position == 0) return
        if ((parent.adapter as CellAdapter).getItem(position) is SectionHeader) outRect.top = spacing
    }
}
