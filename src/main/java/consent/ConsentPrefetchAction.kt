package consent

import com.calvavex.clients.module.documents.consent.viewmodel.DocumentsConsentViewModel
import documents.request.FetchAction

/**
 * Prefetches the consent document shown by [viewModel] and reports that it was opened.
 */
class ConsentPrefetchAction(private val viewModel: DocumentsConsentViewModel) {

    suspend fun run() {
        val args = viewModel.documentArgs
        val documentService = viewModel.documentsUseCase.value
        // The prefetch completes before the open is tracked, and both use the same id with the
        // CONSENT action.
        documentService.prefetchDocument(args.id, FetchAction.CONSENT)
        viewModel.trackMixpanelUseCase.value.trackDocumentOpened(args.id, FetchAction.CONSENT, args.title)
    }

}
