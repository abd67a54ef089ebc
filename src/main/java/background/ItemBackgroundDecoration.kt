package background

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.util2.dpToPx
import app.ui3.ItemBackgroundProvider
import com.calvavex.clients.R

/**
 * Rows whose cells draw their own card background ([ItemBackgroundProvider]) join into one card
 * when they follow each other; this draws a thin line between two such rows so they read apart.
 */
class ItemBackgroundDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { color = ContextCompat.getColor(context, R.color.stone_400) }
    private val inset = dpToPx(context, 16f)
    private val lineHeight = dpToPx(context, 1f).coerceAtLeast(1f)

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (index in 0 until parent.childCount - 1) {
            val row = parent.getChildAt(index)
            val next = parent.getChildAt(index + 1)
            if (parent.getChildViewHolder(row) is ItemBackgroundProvider &&
                parent.getChildViewHolder(next) is ItemBackgroundProvider
            ) {
                val bottom = row.bottom + row.translationY
                canvas.drawRect(row.left + inset, bottom - lineHeight, row.right - inset, bottom, paint)
            }
        }
    }
}
