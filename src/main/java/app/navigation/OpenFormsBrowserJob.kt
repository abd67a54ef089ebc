/*
 * Fetches a document's URL, then, depending on the result, opens it in the forms browser, shows an
 * error, or posts a dismiss action. Loading stays visible across the fetch and the analytics call.
 */
package app.navigation

import app.documents5.EmptyDataSource
import app.documents.UrlError
import app.documents.UrlHolder
import app.documents5.UrlSuccess
import app.document.Document
import com.calvavex.clients.module.dashboard.viewmodel.DashboardFragmentViewModel
import com.calvavex.clients.module.documents.formsbrowser.DocumentsFormsBrowserArgs

internal class OpenFormsBrowserJob(
    private val viewModel: DashboardFragmentViewModel,
    private val request: Document
) {
    suspend operator fun invoke() {
        viewModel.showLoading()

        val documentUrlHolder: UrlHolder = viewModel.documentService
            .value
            .getDocumentUrl(request.id)

        // The send is tracked before the result is inspected, so it is recorded whatever the URL
        // outcome.
        viewModel.documentRequestAnalytics.trackDocumentSent(
            documentId = request.id,
            documentType = request.entityType,
            documentName = request.documentName
        )

        viewModel.hideLoading()

        // Checked types: UrlSuccess navigates, UrlError shows an error, EmptyDataSource dismisses.
        // Any other holder leads to no further action once loading is hidden.
        if (documentUrlHolder is UrlSuccess) {
            val successUrl = documentUrlHolder.url
            val args = DocumentsFormsBrowserArgs(
                documentId = request.id,
                documentName = request.documentName,
                documentType = request.entityType,
                url = successUrl
            )
            viewModel.navigate(OpenDocumentFormsBrowser(args))
        } else if (documentUrlHolder is UrlError) {
            viewModel.showError()
        } else if (documentUrlHolder is EmptyDataSource) {
            viewModel.postAction(DismissAction)
        }
    }
}
