/*
 * Loads a billing document into its view model and updates the screen state. The title is set
 * first and loading is shown, then the loader fetches the document by type, source and id. On
 * success, the PDF is marked loaded and the pay button's visibility is computed. On any exception,
 * loading is hidden, an error is shown and the exception is logged.
 */
package app.billing.screens

import app.billing7.DocumentType
import logging.Logger2
import com.calvavex.clients.module.billing.document.model.BillingDocumentArgs
import com.calvavex.clients.module.billing.document.viewmodel.BillingDocumentViewModel

class LoadBillingDocumentAction(
    private val viewModel: BillingDocumentViewModel,
    private val args: BillingDocumentArgs,
    private val source: String
) {
    suspend operator fun invoke() {
        val documentType = args.documentType
        val documentId = args.documentId
        // The title appears before loading finishes; if screenData is null it stays null.
        viewModel.setScreenDataValue(viewModel.screenData?.copy(title = args.title))
        viewModel.showLoading()
        try {
            viewModel.loader.loadDocument(documentType, source, documentId)
            viewModel.hideLoading()
            viewModel.setScreenDataValue(viewModel.screenData?.let {
                val payHidden = args.canPay || viewModel.isNothingDue
                val currentClientId = viewModel.preferences.currentClientId
                val allowedPayments = viewModel.preferences.currentEnvironments.isAllowedPayments(currentClientId)
                val hasCustomStripeAccount = viewModel.preferences.currentEnvironments.hasCustomStripeAccount()
                // The pay button is shown only if payHidden is false, payments are allowed for the
                // current client, a custom Stripe account exists and the document is an Invoice.
                it.copy(
                    pdfFilePath = source,
                    pdfFileLoaded = true,
                    isPayButtonVisible = !payHidden
                            && allowedPayments
                            && hasCustomStripeAccount
                            && documentType == DocumentType.Invoice
                )
            })
        } catch (e: Exception) {
            // Loading is hidden on failure too, so the spinner does not stay up.
            viewModel.hideLoading()
            viewModel.showError()
            Logger2.e(e)
        }
    }
}
