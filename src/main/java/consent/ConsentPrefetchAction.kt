package consent

import com.calvavex.clients.module.documents.consent.viewmodel.DocumentsConsentViewModel
import app.documents.DocumentRequestOptions as FetchAction

/**
 * Prefetches the consent document shown by [viewModel] and reports that it was opened.
 */
class ConsentPrefetchAction(private val viewModel: DocumentsConsentViewModel) {

    suspend fun run() {
        val args = viewModel.documentArgs
        val documentService = viewModel.documentsUseCase.value
        // The prefetch completes before the open is tracked, and both use the same id with the
        // CONSENT action.
        documentService.moveDocument(args.id, FetchAction.CONSENT)
        viewModel.trackMixpanelUseCase.value.trackDocumentViewed(args.id, FetchAction.CONSENT, args.title)
    }

}
