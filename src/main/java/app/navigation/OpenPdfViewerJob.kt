/*
 * Reports a document through the view model, then navigates to the PDF viewer for it.
 */
package app.navigation

import app.document.Document
import com.calvavex.clients.module.dashboard.viewmodel.DashboardFragmentViewModel
import com.calvavex.clients.module.documents.pdfviewer.model.DocumentPdfViewerArgs

internal class OpenPdfViewerJob(
    private val viewModel: DashboardFragmentViewModel,
    private val request: Document
) {
    suspend operator fun invoke() {
        viewModel.sendDocument(
            request.id,
            request.documentName,
            request.sizeInBytes,
            request.entityType
        )
        // The viewer arguments are positional: id, then entity type, then document name.
        val action: OpenDocumentInPdfViewer =
            OpenDocumentInPdfViewer(
                DocumentPdfViewerArgs(
                    request.id, request.entityType, request.documentName
                )
            )
        // No loading indicator is shown here, unlike the download and forms browser jobs.
        viewModel.navigate(action)
    }
}
