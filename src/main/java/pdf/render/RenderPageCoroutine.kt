/*
 * Renders one page of the slot's PDF into a new white-backed bitmap of the requested width,
 * holding the slot's mutex, then emits the bitmap through the slot's flow.
 */
package pdf.render

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import kotlinx.coroutines.sync.withLock

suspend fun PageSlot.renderPage(width: Int) {
    mutex.withLock {
        val page = pdfRenderer.openPage(pageIndex)
        val bitmap = try {
            // Integer math keeps the page's aspect ratio: width 1080 on a 612x792 page gives
            // 855360 / 612 = 1397.
            val height = (width * page.height) / page.width
            val createdBitmap = Bitmap.createBitmap(
                width,
                height,
                Bitmap.Config.ARGB_8888,
            ).apply {
                val canvas = Canvas(this)
                canvas.drawColor(Color.WHITE)
                canvas.drawBitmap(this, 0f, 0f, null)
            }
            page.render(createdBitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
            createdBitmap
        } finally {
            // The page is closed even when bitmap creation or rendering throws.
            page.close()
        }

        recycled = true
        bitmap.let { this.bitmap.emit(it) }
    }
}
