/*
 * Sends an existing PDF file to the Android print framework. Layout reports a single document
 * named after the file, or reports cancellation when the signal is set. Write copies the file's
 * bytes unchanged to the destination and reports all pages, whatever page ranges were asked for.
 */
package app.print

import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

class PdfPrintAdapter(val pdfFile: File) : PrintDocumentAdapter() {
    override fun onLayout(
        attributes: PrintAttributes?,
        newAttributes: PrintAttributes,
        signal: CancellationSignal?,
        callback: LayoutResultCallback,
        bundle: Bundle?,
    ) {
        if (signal?.isCanceled != true) {
            // The true argument tells the framework that the layout changed, so it goes on to
            // request a write.
            callback.onLayoutFinished(
                PrintDocumentInfo.Builder(pdfFile.name).setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).build(),
                true,
            )
        } else {
            callback.onLayoutCancelled()
        }
    }

    override fun onWrite(
        pages: Array<PageRange>,
        destination: ParcelFileDescriptor,
        signal: CancellationSignal?,
        callback: WriteResultCallback,
    ) {
        FileInputStream(pdfFile).use { input ->
            FileOutputStream(destination.fileDescriptor).use { output ->
                try {
                    // If the copy throws an IOException, failure is reported and the method
                    // returns before onWriteFinished. Both streams are still closed by use.
                    input.copyTo(output)
                } catch (e: IOException) {
                    callback.onWriteFailed(e.toString())
                    return
                }
                callback.onWriteFinished(arrayOf(PageRange.ALL_PAGES))
            }
        }
    }
}
