package com.calvavex.clients.module.documents.pdfviewer.ui

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.print.PrintManager
import android.provider.MediaStore
import app.print.PdfPrintAdapter
import files.getFileUri
import java.io.File

/**
 * Copies the PDF into the device's Downloads, under its name.
 */
fun File.saveToDownloads(context: Context) {
    val values = ContentValues().apply {
        put(MediaStore.Downloads.DISPLAY_NAME, name)
        put(MediaStore.Downloads.MIME_TYPE, "application/pdf")
    }
    val resolver = context.contentResolver
    val uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values) ?: return
    resolver.openOutputStream(uri)?.use { output -> inputStream().use { it.copyTo(output) } }
}

/**
 * Hands the PDF to the system's print service as the job [jobName].
 */
fun File.printDocument(context: Context, jobName: String) {
    val printManager = context.getSystemService(Context.PRINT_SERVICE) as PrintManager
    printManager.print(jobName, PdfPrintAdapter(this), null)
}

/**
 * Offers the PDF to the apps that take one.
 */
fun File.shareFile(context: Context) {
    val intent = Intent(Intent.ACTION_SEND)
        .setType("application/pdf")
        .putExtra(Intent.EXTRA_STREAM, getFileUri(this, context))
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    context.startActivity(Intent.createChooser(intent, null))
}
