/*
 * Holds one PDF page's rendered bitmap in a state flow that observers collect, along with the
 * lock, renderer, page index and scope that renderPage uses to fill it.
 */
package pdf.render

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex

class PageSlot(
    val mutex: Mutex,
    val pageIndex: Int,
    val pdfRenderer: PdfRenderer,
    val coroutineScope: CoroutineScope,
) {
    val bitmap = MutableStateFlow<Bitmap?>(null)
    val bitmapFlow: StateFlow<Bitmap?> = bitmap.asStateFlow()

    /**
     * Set once a page bitmap has been rendered into this slot; reset by [clear].
     */
    var recycled = false

    /**
     * The flow is emptied before the old bitmap is recycled, so its current value is never a
     * recycled bitmap.
     */
    fun clear() {
        recycled = false
        val bitmapToRecycle = bitmapFlow.value
        bitmap.value = null
        bitmapToRecycle?.recycle()
    }

}
