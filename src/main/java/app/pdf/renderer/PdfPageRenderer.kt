package app.pdf.renderer

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import java.io.File

/**
 * The pages of the PDF file at [path], drawn one at a time; a file that can't be read has none.
 */
class PdfPageRenderer(private val path: String) {
    private var renderer: PdfRenderer? = null

    private fun open(): PdfRenderer? = renderer ?: try {
        ParcelFileDescriptor.open(File(path), ParcelFileDescriptor.MODE_READ_ONLY).let { fd ->
            try { PdfRenderer(fd) } catch (e: Exception) { fd.close(); throw e }
        }.also { renderer = it }
    } catch (e: Exception) {
        null
    }

    val pageCount: Int get() = open()?.pageCount ?: 0

    /**
     * Page [index] drawn [width] pixels wide on white.
     */
    @Synchronized
    fun render(index: Int, width: Int): Bitmap? = try {
        open()?.openPage(index)?.use { page ->
            val height = (width.toLong() * page.height / page.width.coerceAtLeast(1)).toInt().coerceAtLeast(1)
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also {
                it.eraseColor(Color.WHITE)
                page.render(it, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
            }
        }
    } catch (e: Exception) {
        null
    }

    @Synchronized
    fun close() {
        renderer?.close()
        renderer = null
    }
}
