/*
 * Runs the card details screen's save flow: it shows progress, calls the billing handler's
 * deleteCard, then reports the outcome to analytics and the user. On success it shows a message,
 * waits, and sends a navigation event; on error it clears progress and opens an error dialog.
 */
package app.billing4

import analytics.CardAction
import analytics.OperationResult
import app.di.billing.DialogDismissEvent
import app.di.billing.ShowProgress
import app.error.ErrorResult
import app.error.SuccessResult
import app.messages.AuthenticatedAccountHolder
import com.calvavex.clients.R
import com.calvavex.clients.module.billing.payment.screens.card.details.viewmodel.BillingPaymentCardDetailsViewModel
import events.CardEvent
import kotlinx.coroutines.delay

class BillingCardSaveAction(private val model: BillingPaymentCardDetailsViewModel) {
    suspend operator fun invoke() {
        // Progress is shown with no message while the handler call runs.
        model.updateState(ShowProgress(null, false))
        when (model.cardBillingHandler.value.deleteCard()) {
            is SuccessResult -> {
                model.documentRequestAnalytics.value.tracker.track(CardEvent(CardAction.DEFAULT_CARD, OperationResult.SUCCESS))
                // The progress state is replaced with the resolved saved-card text.
                model.updateState(ShowProgress(model.stringProvider().resolve(R.string.billing_card_saved), true))
                // Keeps the success text on screen for two seconds before the navigation event is
                // sent.
                delay(2000L)
                model.sendEvent(AuthenticatedAccountHolder)
            }
            is ErrorResult -> {
                model.documentRequestAnalytics.value.tracker.track(CardEvent(CardAction.DEFAULT_CARD, OperationResult.FAILURE))
                // The progress state is replaced before the error dialog is raised.
                model.updateState(DialogDismissEvent)
                model.showError(
                        model.stringProvider().resolve(R.string.billing_card_save_error_message),
                        model.stringProvider().resolve(R.string.billing_card_save_error_title),
                        model.stringProvider().resolve(R.string.ok_upper_case)
                )
            }
        }
    }
}
