/*
 * Shows the document's name as the title, resets status, then downloads the file through the
 * model's use case; on success it clears the old PDF and marks the new one loaded, and on any
 * exception it clears the PDF and shows an error.
 */
package app.documents3

import timber.log.Timber
import com.calvavex.clients.module.documents.pdfviewer.ui.DocumentPdfViewerFragmentArgs
import com.calvavex.clients.module.documents.pdfviewer.viewmodel.DocumentPdfViewerViewModel

class DocumentPdfLoader(
    private val model: DocumentPdfViewerViewModel,
    private val args: DocumentPdfViewerFragmentArgs,
    private val documentId: String,
) {
    suspend fun load() {
        model.screenData = model.screenData?.copy(title = args.document.displayName)
        model.resetStatus()
        val externalId = args.document.id
        try {
            model.documentsUseCase
                .downloadDocument(documentId, externalId, args.document.type)
            model.clearPdf()
            // The stored file path is the documentId passed in, not the external id used for the
            // download.
            model.screenData = model.screenData?.copy(pdfFilePath = documentId, pdfFileLoaded = true)
        } catch (err: Exception) {
            model.clearPdf()
            model.showError()
            Timber.e(err)
        }
    }
}
