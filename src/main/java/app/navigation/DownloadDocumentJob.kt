/*
 * Downloads a document to a given path and reports it through the dashboard view model, then opens
 * the stored file. A loading indicator is shown throughout.
 */
package app.navigation

import android.webkit.MimeTypeMap
import kotlin.coroutines.cancellation.CancellationException
import app.document.Document
import app.logging.Logger
import com.calvavex.clients.module.dashboard.viewmodel.DashboardFragmentViewModel
import com.calvavex.clients.module.documents.stored.DocumentsDownloadableArgs
import java.io.File

internal class DownloadDocumentJob(
    private val viewModel: DashboardFragmentViewModel,
    private val identifier: String,
    private val documentInfo: Document
) {
    suspend operator fun invoke() {
        viewModel.showLoading()

        try {
            // The identifier serves as both the download path and, later, the opened file's path;
            // the document's type is passed as contactId.
            viewModel.documentService.value.downloadDocument(
                fullPath = identifier,
                documentId = documentInfo.id,
                contactId = documentInfo.type,
            )
            viewModel.sendDocument(
                documentInfo.id,
                documentInfo.title,
                documentInfo.state,
                documentInfo.type
            )
            // Loading is hidden on both paths: here before navigating, and in the catch before
            // showing the error.
            viewModel.hideLoading()
            viewModel.navigate(
                OpenDownloadableDocument(
                    DocumentsDownloadableArgs(
                        filePath = identifier,
                        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(File(identifier).extension)
                    )
                )
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine stops instead of being reported as a
            // download error.
            throw e
        } catch (e: Exception) {
            viewModel.hideLoading()
            viewModel.showError()
            Logger.logException()
        }
    }
}
