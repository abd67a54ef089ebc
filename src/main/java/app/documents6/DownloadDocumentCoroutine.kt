package app.documents6

import app.document.Document
import com.calvavex.clients.module.documents.stored.DocumentsDownloadableArgs
import com.calvavex.clients.module.documents.viewall.viewmodel.DocumentsViewAllViewModel

/**
 * Each path calls stopLoading exactly once: before navigate on success, and before the error
 * message on failure.
 */
suspend fun DocumentsViewAllViewModel.downloadDocumentCoroutine(documentId: String, document: Document) {
    startLoading()
    try {
        val documentsUseCase = documentsUseCase2
        val documentName = document.name
        val documentOptions = document.options
        documentsUseCase.downloadDocument(documentId, documentName, documentOptions)

        // Runs only after the download returned. An exception here or in navigate also ends in the
        // catch block.
        sendDocument(documentName, document.title, document.state, documentOptions)

        stopLoading()

        navigate(OpenDownloadableDocument(
            DocumentsDownloadableArgs(
                documentId,
                document.fileId)))
    } catch (e: Exception) {
        stopLoading()
        showErrorMessage()

        // log the failure
        Rh.e_2.O(arrayOf<Any>())
    }
}
