/*
 * Runs a total-balance payment for the view model. It shows progress, pays the invoices through
 * the payment service with the stored card details, and then records the outcome in analytics. On
 * success it shows a finished progress state, waits two seconds and sends PaymentFinished. On
 * failure it dismisses the dialog and shows the error reason under the billing error title.
 */
package app.billing.payment4

import app.billing.payment.PaymentService
import app.di.billing.DialogDismissEvent
import app.di.billing.ShowProgress
import app.error.ErrorResult
import app.error.Success
import app.messages.PaymentFinished
import com.calvavex.clients.R
import com.calvavex.clients.module.billing.payment.screens.pay.totalbalance.BillingPaymentPayTotalBalanceViewModel
import documents.analytics.DocumentRequestAnalytics
import kotlinx.coroutines.delay
import strings.StringResolver

class PayTotalBalanceCoroutine(
    private val viewModel: BillingPaymentPayTotalBalanceViewModel
) {
    suspend fun run() {
        viewModel.setState(ShowProgress(null, false))
        // cardId2 holds the use-saved-method flag, and it is passed to both the payment call and
        // the analytics call.
        val cardId2 = viewModel.payment.useSavedMethod
        val service = viewModel.paymentService.value as PaymentService
        val result = service.payWithInvoices(
            null,
            false,
            viewModel.payment.cardId,
            viewModel.payment.cardPrefix,
            viewModel.payment.cardSuffix,
            viewModel.payment.cardHolder,
            viewModel.payment.month,
            viewModel.payment.year,
            cardId2
        )
        when (result) {
            is Success -> {
                (viewModel.analytics.value as DocumentRequestAnalytics)
                    .trackPayment(false, cardId2, false, true, null)
                viewModel.setState(ShowProgress(null, true))
                // The delay keeps the completed progress state on screen for two seconds before
                // the finished event is sent.
                delay(2000)
                viewModel.sendEvent(PaymentFinished)
            }
            is ErrorResult -> {
                val reason = result.reason
                (viewModel.analytics.value as DocumentRequestAnalytics)
                    .trackPayment(false, cardId2, false, false, result.reason)
                viewModel.setState(DialogDismissEvent)
                // A null reason becomes empty error text, while the title still shows.
                viewModel.showError(
                    errorText = reason ?: "",
                    errorTitle = (viewModel.stringResolver.value as StringResolver).getString(
                        R.string.billing_error_title,
                        *emptyArray<String>()
                    )
                )
            }
        }
    }
}
