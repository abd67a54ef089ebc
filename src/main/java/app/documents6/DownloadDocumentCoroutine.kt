/*
 * Downloads one document for the view-all screen, reports it through sendDocument, and then
 * navigates to the downloadable-document screen. That screen receives a MIME type derived from the
 * document's extension. Other failures show an error and are logged with Timber.
 */
package app.documents6

import android.webkit.MimeTypeMap
import kotlin.coroutines.cancellation.CancellationException
import app.document.Document
import com.calvavex.clients.module.documents.stored.DocumentsDownloadableArgs
import com.calvavex.clients.module.documents.viewall.viewmodel.DocumentsViewAllViewModel
import timber.log.Timber

/**
 * Each path calls hideLoading exactly once: before navigate on success, and before the error
 * message on failure.
 */
suspend fun DocumentsViewAllViewModel.downloadDocumentCoroutine(documentId: String, document: Document) {
    showLoading()
    try {
        val documentsUseCase = this.documentsUseCase
        // The document's own id, not the documentId argument, is passed as the name to both the
        // download and sendDocument.
        val documentName = document.id
        val documentOptions = document.type
        documentsUseCase.downloadDocument(documentId, documentName, documentOptions)

        DocumentsViewAllViewModel.sendDocument(this, documentName, document.title, document.state, documentOptions)

        hideLoading()

        // getMimeTypeFromExtension returns null for an unrecognised extension, so the args may
        // carry a null type.
        navigate(OpenDownloadableDocument(
            DocumentsDownloadableArgs(
                documentId,
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(document.ext))))
    } catch (e: CancellationException) {
        // Rethrown so that coroutine cancellation propagates instead of being caught by the
        // generic handler below and shown as an error.
        throw e
    } catch (e: Exception) {
        hideLoading()
        showError()

        // log the failure
        Timber.e(e)
    }
}
