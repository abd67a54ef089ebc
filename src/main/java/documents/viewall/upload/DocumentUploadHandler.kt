/*
 * Turns activity results into upload events for the documents screen, and requestCode decides how
 * each result is read: 0 is a picked document, 1 is a Boolean grant, and any other value is a
 * camera photo. Both file branches query the content resolver for display name, size and MIME
 * type, build a FileData and pass it to showPickedFile. That method sends either a too-large event
 * or a rename event through the fragment's view model. Cancelled picker and camera results are
 * tracked instead. Every branch reads from the fragment, so it must still be attached when a
 * result arrives.
 */
package documents.viewall.upload

import analytics.event.TrackedEventImpl
import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.provider.OpenableColumns
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.calvavex.clients.module.documents.viewall.DocumentsViewAllFragment
import com.calvavex.clients.module.documents.viewall.ui.dialog.upload.UploadDocumentDialog
import events.LaunchCamera as DocumentSettings
import events.ShowFileTooLarge
import uploadhandlers.ActionListener
import app.documents6.ShowRenameUploadedDocument
import app.file.FileData
import fileutil.writeStream
import java.io.File

/**
 * Each instance handles one kind of result, fixed by requestCode, so the value its launcher
 * delivers must match the cast used for that code; any other type throws ClassCastException.
 */
class DocumentUploadHandler(
    private val fragment: DocumentsViewAllFragment,
    private val requestCode: Int,
) : ActivityResultCallback<Any?>
{
    override fun onActivityResult(o: Any?)
    {
        when (requestCode)
        {
            0 ->
            {
                val activityResult = o as ActivityResult
                when (activityResult.resultCode)
                {
                    RESULT_OK ->
                    {
                        // A null Intent or null Uri leaves this branch doing nothing, with no
                        // event and no tracking.
                        val uri = activityResult.data?.data
                        if (uri != null)
                        {
                            val context = fragment.requireContext()
                            val contentResolver = context.contentResolver
                            var fileData: FileData? = null
                            // A null cursor leaves fileData null, so nothing is shown; use closes
                            // the cursor even if a read throws.
                            contentResolver.query(uri, null, null, null, null)
                                ?.use { cursor ->
                                    val nameIndex =
                                        cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                                    val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                                    // Name, size and type are all read from the first row only.
                                    cursor.moveToFirst()

                                    // A null display name throws NullPointerException here.
                                    val filename = cursor.getString(nameIndex)!!
                                    // Splits at the last dot: "report.final.pdf" gives extension "pdf"
                                    // and name "report.final", and a name without a dot gives the
                                    // whole name and an empty extension.
                                    val extension = filename.substringAfterLast(".", "")
                                    val actualName = filename.substringBeforeLast(".")

                                    val sizeInBytes = cursor.getLong(sizeIndex)
                                    // The wildcard MIME type is the fallback when the resolver
                                    // reports none.
                                    val mineType = contentResolver.getType(uri) ?: "*/*"

                                    // Only the last path segment is used so the copy stays inside the cache dir
                                    val temp = File(context.cacheDir.absolutePath + File.separator + File(filename).name)
                                    // The content is copied into the cache so FileData can point
                                    // at a local path; if openInputStream returns null, fileData
                                    // stays null and nothing is shown.
                                    contentResolver.openInputStream(uri)?.use { input ->
                                        temp.writeStream(input)

                                        // The size comes from the provider's SIZE column, not from
                                        // the copied file.
                                        fileData = FileData(
                                            temp.absolutePath,
                                            actualName,
                                            extension,
                                            mineType,
                                            sizeInBytes
                                        )
                                    }
                                }

                            fileData?.let {
                                showPickedFile(it)
                            }
                        }
                    }

                    RESULT_CANCELED ->
                    {
                        trackCancelled()
                    }
                }
            }

            1 ->
            {
                // True hands off to the view model with DocumentSettings, which is
                // events.LaunchCamera under an import alias. False shows UploadDocumentDialog.
                val granted = o as Boolean
                if (granted)
                {
                    fragment.viewModel.handleAction(DocumentSettings)
                    // Returning here keeps the dialog from also being shown after a grant.
                    return
                }
                fragment.run {
                    UploadDocumentDialog(
                        requireContext(),
                        ActionListener(this)
                    ).show()
                }
            }

            else ->
            {
                // Reached for any requestCode other than 0 and 1.
                val takePhotoResult = o as ActivityResult
                when (takePhotoResult.resultCode)
                {
                    RESULT_OK ->
                        with(fragment)
                        {
                            // Copied to locals so the null check smart-casts; if either value is
                            // unset on the fragment, the result is ignored.
                            val photoUri = cameraUri
                            val photoPath = this.photoPath
                            if (photoUri != null && photoPath != null)
                            {
                                val contentResolver = requireContext().contentResolver
                                val cursor =
                                    contentResolver.query(
                                        photoUri,
                                        null,
                                        null,
                                        null,
                                        null
                                    )

                                // Unlike the picker branch, nothing is copied: FileData points at
                                // photoPath directly, while name, size and type come from querying
                                // cameraUri.
                                var fileData: FileData? = null
                                cursor?.use { c ->
                                    val nameIndex = c.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                                    val sizeIndex = c.getColumnIndex(OpenableColumns.SIZE)
                                    c.moveToFirst()
                                    val filename = c.getString(nameIndex)!!
                                    val extension = filename.substringAfterLast(".", "")
                                    val actualName = filename.substringBeforeLast(".")
                                    val sizeInBytes = c.getLong(sizeIndex)
                                    val mineType = contentResolver.getType(photoUri)
                                        ?: "*/*"
                                    fileData = FileData(
                                        photoPath,
                                        actualName,
                                        extension,
                                        mineType,
                                        sizeInBytes
                                    )
                                }
                                fileData?.let {
                                    showPickedFile(it)
                                }
                            }
                        }

                    RESULT_CANCELED ->
                    {
                        trackCancelled()
                    }
                }
            }
        }
    }

    private fun trackCancelled()
    {
        // Both cancel branches record this same fixed TrackedEventImpl.
        fragment.viewModel.analytics()
            .tracker.track(TrackedEventImpl("", 0))
    }

    private fun showPickedFile(pickedFile: FileData)
    {
        fragment.viewModel.run {
            // 50 MB upload limit
            if (pickedFile.sizeInBytes > 52428800L)
            {
                sendEvent(ShowFileTooLarge)
            }
            else
            {
                // Keep at most the first 186 characters of the name
                val renamed = pickedFile.copy(
                    rawName = pickedFile.rawName.take(186)
                )

                // The trimmed FileData is sent through the view model's sendEvent.
                sendEvent(
                    ShowRenameUploadedDocument(renamed)
                )
            }
        }
    }
}
