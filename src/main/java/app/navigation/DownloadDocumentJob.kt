package app.navigation

import app.document.Document
import app.logging.Logger
import com.calvavex.clients.module.dashboard.viewmodel.DashboardFragmentViewModel
import com.calvavex.clients.module.documents.stored.DocumentsDownloadableArgs

internal class DownloadDocumentJob(
    private val viewModel: DashboardFragmentViewModel,
    private val identifier: String,
    private val documentInfo: Document
) {
    suspend operator fun invoke() {
        viewModel.showLoading()

        // An exception from the download or from sendDocument skips navigation and shows an error
        // instead.
        try {
            viewModel.documentService.value.downloadDocument(
                practiceIdentifier = identifier,
                documentId = documentInfo.id,
                documentType = documentInfo.entityType,
            )
            // Runs only after the download returned without throwing.
            viewModel.sendDocument(
                documentInfo.id,
                documentInfo.documentName,
                documentInfo.sizeInBytes,
                documentInfo.entityType
            )
            // Loading is hidden before navigating, so the spinner never lingers over the next
            // screen.
            viewModel.hideLoading()
            viewModel.navigate(
                OpenDownloadableDocument(
                    DocumentsDownloadableArgs(
                        clinicId = identifier,
                        file = documentInfo.filePath
                    )
                )
            )
        } catch (e: Exception) {
            viewModel.hideLoading()
            viewModel.showError()
            Logger.logMessage()
        }
    }
}
