/*
 * Adds spacing to RecyclerView items in one of three modes fixed at construction: space above the
 * last item, side insets on contact picker rows that are not AuthenticatedAccount items, or space
 * above appointment request section headers. The pixel spacing is computed once in a constructor
 * and only read in getItemOffsets.
 */
package recyclerview.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView
import app.ui.compose.AuthenticatedAccount
import app.ui.util2.dpToPx
import appointment.request.adapter.AppointmentRequestSectionHeaderAdapterItem
import com.calvavex.clients.core.celladapter.CellAdapter

class SpacingItemDecoration : RecyclerView.ItemDecoration {

    private val spacing: Int
    private val mode: Int

    /**
     * This constructor always selects appointment request mode and reads the spacing in pixels
     * from a dimension resource.
     */
    constructor(context: Context, @DimenRes resId: Int): super() {
        mode = APPOINTMENT_REQUEST_MODE
        spacing = context.resources.getDimensionPixelSize(resId)
    }

    constructor(context: Context, mode: Int, dummy: Byte): super() {
        this.mode = mode
        // Contact picker mode gets 20dp and every other mode 48dp, both converted to pixels.
        spacing = when (mode) {
            CONTACT_PICKER_MODE -> dpToPx(context, 20f).toInt()
            else -> dpToPx(context, 48f).toInt()
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        when (mode) {
            LAST_ITEM_MODE -> {
                // Space above the last item only
                if (position == parent.adapter!!.itemCount - 1) {
                    outRect.top = spacing
                }
            }
            CONTACT_PICKER_MODE -> {
                val adapter = parent.adapter as CellAdapter<*>
                // Rows being removed or not yet laid out can report NO_POSITION; returning leaves
                // the offsets untouched instead of reading index -1 from the adapter.
                if (position == RecyclerView.NO_POSITION) return
                val item = adapter.getItem(position)
                if (item !is AuthenticatedAccount) {
                    outRect.left = spacing
                    outRect.right = spacing
                }
            }
            else -> {
                val adapter = parent.adapter as CellAdapter<*>
                if (position == RecyclerView.NO_POSITION) return
                val item = adapter.getItem(position)
                val isHeader = item is AppointmentRequestSectionHeaderAdapterItem
                if (isHeader) outRect.top = spacing
            }
        }
    }

    companion object {
        private const val LAST_ITEM_MODE = 0
        private const val APPOINTMENT_REQUEST_MODE = 2
        private const val CONTACT_PICKER_MODE = 1
    }
}
