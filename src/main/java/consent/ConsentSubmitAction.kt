package consent

import app.documents.progress.HideProgress
import app.documents4.ShowProgress
import app.error.ErrorResult
import app.error.SuccessResult as ResultSuccess
import messages.NavigateUp as AuthenticatedAccountHolder
import com.calvavex.clients.module.documents.consent.viewmodel.DocumentsConsentViewModel
import app.documents.DocumentRequestOptions as FetchAction
import kotlinx.coroutines.delay

/**
 * Submits the consent document shown by [viewModel]; on success it reports the submission
 * and moves on after a short pause, on failure it shows the error.
 */
class ConsentSubmitAction(private val viewModel: DocumentsConsentViewModel) {

    suspend fun run() {
        val args = viewModel.documentArgs
        // ShowProgress(false) covers the request; only a successful submit switches to
        // ShowProgress(true).
        viewModel.updateProgress(ShowProgress(false))
        val documentService = viewModel.documentsUseCase.value
        when (val result = documentService.removeDocument(args.id, FetchAction.CONSENT)) {
            is ResultSuccess -> {
                viewModel.updateProgress(ShowProgress(true))
                viewModel.trackMixpanelUseCase.value.trackDocumentSent(args.id, FetchAction.CONSENT, args.title)
                // The two-second pause keeps the success progress on screen before updateAccount
                // moves the flow on.
                delay(2000)
                viewModel.updateAccount(AuthenticatedAccountHolder)
            }
            is ErrorResult -> {
                viewModel.updateProgress(HideProgress)
                // A missing reason still shows the error, as an empty message.
                viewModel.showError(result.reason.orEmpty())
            }
        }
    }

}
