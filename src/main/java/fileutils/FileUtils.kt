package fileutils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import java.io.File

/**
 * The path, in this directory, a document titled [title] is saved under: the title made safe for
 * a file name, with the extension of the document's [fileName]. Empty when the title leaves no
 * name.
 */
fun File.createFileName(title: String, fileName: String): String {
    val name = title.replace(Regex("[\\\\/:*?\"<>|]"), "_").trim()
    if (name.isEmpty()) return ""
    val extension = fileName.substringAfterLast('.', "")
    return File(this, if (extension.isEmpty()) name else "$name.$extension").path
}

/**
 * Opens the file in an app that shows [mimeType] files, through the app's file provider; nothing
 * happens when no app can.
 */
fun File.openFile(context: Context, mimeType: String?) {
    val uri = FileProvider.getUriForFile(context, context.packageName + ".files", this)
    val intent = Intent(Intent.ACTION_VIEW)
        .setDataAndType(uri, mimeType ?: "*/*")
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    try {
        context.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        // No app on the device opens this type.
    }
}
