package files

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import fileutils.openFile as openWith
import java.io.File

/**
 * A content Uri for [file] in the app's cache or files, through the app's file provider, that
 * another app (the camera) may write to or read.
 */
fun getFileUri(file: File, context: Context): Uri =
    FileProvider.getUriForFile(context, context.packageName + ".files", file)

/**
 * Opens [file] in an app that shows [mimeType] files.
 */
fun openFile(file: File, context: Context, mimeType: String?) = file.openWith(context, mimeType)
