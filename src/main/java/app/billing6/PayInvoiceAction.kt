/*
 * Pays the selected invoices through the view model's payment service, passing the OTP flag and
 * card details, then records the outcome with trackPayment. On Success it updates the progress
 * state, waits, and dismisses with PaymentCompletedEvent. On ErrorResult it dismisses the progress
 * dialog and shows the message under the billing error title.
 */
package app.billing6

import app.di.billing.DialogDismissEvent
import app.di.billing.ShowProgress
import app.error.ErrorResult
import app.error.Success
import com.calvavex.clients.R
import com.calvavex.clients.module.billing.payment.screens.pay.invoice.viewmodel.BillingPaymentPayInvoiceViewModel
import kotlinx.coroutines.delay

internal class PayInvoiceAction(
  private val viewModel: BillingPaymentPayInvoiceViewModel
) {
  suspend fun run() {
    viewModel.setProgress(ShowProgress(null, false))
    // A missing OTP request value counts as not requested.
    val isOtpRequested = viewModel.requestOtp.value?.isRequested == true
    val isInvoicesEmpty = viewModel.cardInfo.isInvoicesEmpty
    val payInvoiceResult = viewModel.paymentService.value.payInvoices(
      viewModel.invoiceIds,
      isOtpRequested,
      viewModel.cardInfo.amount,
      viewModel.cardInfo.cardId,
      viewModel.cardInfo.code,
      viewModel.cardInfo.type,
      viewModel.cardInfo.savedCardId,
      viewModel.cardInfo.paymentReference,
      isInvoicesEmpty
    )

    when (payInvoiceResult) {
      is Success -> {
        viewModel.documentAnalytics.value.trackPayment(isOtpRequested, isInvoicesEmpty, false, true, null)
        viewModel.setProgress(ShowProgress(null, true))
        // Holds the progress state set just above on screen for 2000 ms before dismissing.
        delay(2000)
        viewModel.dismiss(PaymentCompletedEvent)
      }
      is ErrorResult -> {
        viewModel.documentAnalytics.value.trackPayment(isOtpRequested, isInvoicesEmpty, false, false, payInvoiceResult.message)
        viewModel.setProgress(DialogDismissEvent)
        // A null error message is shown as an empty string.
        val errorMessage = payInvoiceResult.message ?: ""
        viewModel.showError(errorMessage, viewModel.stringProvider.value.getString(R.string.billing_error_title))
      }
    }
  }
}
