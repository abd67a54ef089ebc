package pdf

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import java.io.File

/**
 * Draws the pages of the PDF at [path]; the file stays open until [close].
 */
class PdfDocumentRenderer(path: String) {
    private val file = ParcelFileDescriptor.open(File(path), ParcelFileDescriptor.MODE_READ_ONLY)
    private val rendererDelegate = lazy { PdfRenderer(file) }
    private val renderer by rendererDelegate

    val pageCount: Int get() = renderer.pageCount

    /**
     * Page [index] as a bitmap [width] pixels wide, its height in the page's proportions.
     */
    @Synchronized
    fun renderPage(index: Int, width: Int): Bitmap = renderer.openPage(index).use { page ->
        val bitmap = Bitmap.createBitmap(width, width * page.height / page.width, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.WHITE)
        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
        bitmap
    }

    fun close() {
        if (rendererDelegate.isInitialized()) renderer.close()
        file.close()
    }
}
