/*
 * Adds spacing around RecyclerView items in one of two modes chosen by the constructor. The
 * context-only constructor uses DEFAULT, which gives every item a top gap, a smaller one for
 * date-time items. The dimension-resource constructor uses TIGHT, which spaces only section
 * headers. Both modes look items up through the adapter, so the RecyclerView's adapter must be a
 * CellAdapter or the cast throws.
 */
package app.spacing

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView
import app.appointment.adapter.AppointmentRequestDateTimeAdapterItem
import app.ui.model.SectionHeader
import app.ui.util2.dpToPx
import com.calvavex.clients.core.celladapter.CellAdapter

class SpacingItemDecoration private constructor(
    private val mode: Mode,
    private val largeSpacing: Int,
    private val mediumSpacing: Int,
    private val smallSpacing: Int,
) : RecyclerView.ItemDecoration() {

    /**
     * DEFAULT sizes are 24 dp large, 16 dp medium and 8 dp small, each converted to whole pixels.
     */
    constructor(context: Context) : this(
        Mode.DEFAULT,
        context.dpToPx(24f).toInt(),
        context.dpToPx(16f).toInt(),
        context.dpToPx(8f).toInt(),
    )

    /**
     * In TIGHT the resource sets the large spacing, while medium is 16 dp and small is 12 dp.
     */
    constructor(
        context: Context,
        @DimenRes spacingRes: Int,
    ) : this(
        Mode.TIGHT,
        context.resources.getDimensionPixelSize(spacingRes),
        context.dpToPx(16f).toInt(),
        context.dpToPx(12f).toInt(),
    )

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        when (mode) {
            Mode.DEFAULT -> {
                val adapter = parent.adapter as CellAdapter
                // A view with no adapter position gets no offsets.
                if (parent.getChildAdapterPosition(view) == RecyclerView.NO_POSITION) return

                when (adapter.getItem(parent.getChildAdapterPosition(view))) {
                    is AppointmentRequestDateTimeAdapterItem -> {
                        outRect.top = mediumSpacing
                    }
                    else -> {
                        outRect.top = largeSpacing
                        // Only items that are not date-time items get left and right insets.
                        outRect.left = smallSpacing
                        outRect.right = smallSpacing
                    }
                }
            }
            Mode.TIGHT -> {
                val adapter = parent.adapter as CellAdapter
                // The last header is searched across all adapter items, not only the visible ones.
                // If there is no section header, the method returns and TIGHT adds no spacing.
                val lastSectionHeader = adapter.items
                    .filterIsInstance<SectionHeader>()
                    .takeIf(List<SectionHeader>::isNotEmpty)
                    ?.last()
                    ?: return

                val itemIndex = parent.getChildAdapterPosition(view)
                if (itemIndex == RecyclerView.NO_POSITION) return

                when (val item = adapter.getItem(itemIndex)) {
                    is SectionHeader -> {
                        outRect.bottom = mediumSpacing
                        // For example, with a 24 px resource and 12 dp small spacing, each earlier
                        // header gets 24 px above it and the last header only 12 dp. Every header
                        // gets 16 dp below.
                        outRect.top = if (item == lastSectionHeader) smallSpacing else largeSpacing
                    }
                    else -> Unit
                }
            }
        }
    }

    private enum class Mode {
        DEFAULT,
        TIGHT,
    }
}
