package com.calvavex.clients.module.billing.payment.screens.addcard

import app.di.billing.DialogDismissEvent
import app.di.billing.ShowProgress
import app.error.ErrorResult
import app.messages.DismissDestination
import app.messages.GeneralError
import app.pagination.BillingPaymentService
import com.calvavex.clients.R
import com.calvavex.clients.module.billing.payment.viewmodel.BillingPaymentBaseViewModel
import kotlinx.coroutines.delay
import org.kodein.di.DI
import org.kodein.di.direct
import org.kodein.di.instance
import paymentcard.CardInfo

/**
 * Adds a card: tokenizes it and puts it on file (the default card when "Save card for later" is
 * read as "set as default"), then goes back to the cards.
 */
class BillingPaymentAddCardViewModel(kodein: DI) : BillingPaymentBaseViewModel(kodein.direct.instance()) {

    private val paymentService: BillingPaymentService by kodein.instance()

    init {
        startForm(
            title = stringProvider.resolve(R.string.billing_add_card),
            payButtonText = stringProvider.resolve(R.string.billing_save_card),
            isSaveCardVisible = false
        )
    }

    override suspend fun submit(card: CardInfo) {
        pushDialogEvent(ShowProgress(false, null))
        val result = paymentService.submitPayment(card.cardholderName, card.cardNumber, card.expiration, card.securityCode,
            card.zipCode, card.cardBrand, false)
        if (result is ErrorResult) {
            pushDialogEvent(DialogDismissEvent)
            val reason = result.reason
            pushError(GeneralError(
                // Drops a trailing period from the server's message.
                message = (if (reason != null && reason.endsWith('.')) reason.dropLast(1) else reason).orEmpty(),
                title = stringProvider.resolve(R.string.billing_card_couldnt_be_added),
                positiveButtonMessage = stringProvider.resolve(R.string.ok_upper_case)
            ))
        } else {
            pushDialogEvent(ShowProgress(true, stringProvider.resolve(R.string.billing_card_added)))
            // Keeps the message on screen a moment before going back.
            delay(SUCCESS_MESSAGE_MILLIS)
            pushDialogEvent(DialogDismissEvent)
            navigate(DismissDestination)
        }
    }

    companion object {
        const val SUCCESS_MESSAGE_MILLIS = 2000L
    }
}
