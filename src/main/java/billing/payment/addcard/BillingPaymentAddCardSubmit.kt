/*
 * Submits the entered card to the payment service and reacts to the result. A progress event
 * without a message opens the flow. On success the add is tracked, a progress event with the added
 * message is sent, and navigation happens two seconds later. On failure the add is tracked as
 * failed, the progress is dismissed and an error dialog shows the server reason.
 */
package billing.payment.addcard

import analytics.CardAction
import analytics.OperationResult
import app.di.billing.DialogDismissEvent
import app.di.billing.ShowProgress
import app.error.ErrorResult
import app.error.ResultSuccess
import app.messages.BillingPaymentDestination
import com.calvavex.clients.R
import com.calvavex.clients.module.billing.payment.screens.card.add.viewmodel.BillingPaymentAddCardViewModel
import kotlinx.coroutines.delay
import tracking.CardEvent

internal suspend 
fun BillingPaymentAddCardViewModel.billingPaymentAddCardSubmit() {
        sendEvent(ShowProgress(null, false))
        when (
            val result = paymentService.submitPayment(
                cardholderName = cardInfo.cardholderName,
                cardNumber = cardInfo.cardNumber,
                expiration = cardInfo.expiration,
                securityCode = cardInfo.securityCode,
                zipCode = cardInfo.zipCode,
                cardType = cardInfo.cardBrand,
                isDefault = cardState.value?.isDefault == true
            )
        ) {
            is ResultSuccess -> {
                documentAnalytics.tracker.track(CardEvent(CardAction.ADD_CARD, OperationResult.SUCCESS))
                val message = stringProvider.string(R.string.billing_card_added)
                sendEvent(ShowProgress(message, true))
                // Keeps the confirmation up for 2000 ms; if the calling coroutine is cancelled
                // during this wait, navigation does not happen.
                delay(2000)
                navigate(BillingPaymentDestination)
            }
            is ErrorResult -> {
                documentAnalytics.tracker.track(CardEvent(CardAction.ADD_CARD, OperationResult.FAILURE))
                sendEvent(DialogDismissEvent)
                val reason = result.reason
                // A reason of "Card declined." becomes "Card declined"; a null reason becomes an
                // empty message.
                showError(
                    // Drop a trailing period from the server message
                    message = (if (reason != null && reason.lastOrNull() == '.') reason.dropLast(1) else reason).orEmpty(),
                    title = stringProvider.string(R.string.billing_card_couldnt_be_added),
                    positiveAction = stringProvider.string(R.string.ok_upper_case)
                )
            }
        }
    }
