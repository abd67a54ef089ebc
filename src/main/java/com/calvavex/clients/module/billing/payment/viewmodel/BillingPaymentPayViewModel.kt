package com.calvavex.clients.module.billing.payment.viewmodel

import androidx.lifecycle.viewModelScope
import app.billing.payment.PaymentService
import app.billing2.BillingRepository
import app.di.billing.DialogDismissEvent
import app.di.billing.PaymentDataFactory
import app.di.billing.ShowProgress
import app.error.ErrorResult
import app.format.AlertDialogSheet
import app.messages.DismissDestination
import app.messages.GeneralError
import com.calvavex.clients.R
import com.calvavex.clients.repository.base.ResultWrapper
import com.calvavex.clients.settings.IPreferenceRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.kodein.di.DI
import org.kodein.di.direct
import org.kodein.di.instance
import paymentcard.CardInfo

/**
 * Pays with a new card: the invoice [invoiceId] for what is left on it, or with none the whole
 * balance, towards all unpaid invoices. The card may be kept on file.
 */
abstract class BillingPaymentPayViewModel(kodein: DI) : BillingPaymentBaseViewModel(kodein.direct.instance()) {

    private val repository: BillingRepository by kodein.instance()
    private val preferenceRepository: IPreferenceRepository by kodein.instance()
    private val paymentService: PaymentService by kodein.instance()
    private val paymentDataFactory: PaymentDataFactory by kodein.instance()

    private var invoiceId: String? = null

    /**
     * The amount the payment is for, once the billing data is loaded.
     */
    var amount: Double? = null
        private set

    /**
     * Shows the form, and loads the billing data the amount on its button comes from.
     */
    protected fun start(invoiceId: String?) {
        if (amount != null || currentState != null) return
        this.invoiceId = invoiceId
        startForm(
            title = stringProvider.resolve(if (invoiceId == null) R.string.billing_pay_balance else R.string.billing_pay_invoice),
            payButtonText = "",
            isSaveCardVisible = true
        )
        viewModelScope.launch {
            showLoading()
            val result = repository.fetchBillingData(preferenceRepository.currentClientId)
            hideLoading()
            if (result is ResultWrapper.Failure) {
                showError()
                return@launch
            }
            val paid = runCatching { paymentDataFactory.createPaymentData(invoiceId, invoiceId != null).amount }.getOrNull()
            if (paid == null) {
                showError()
                return@launch
            }
            amount = paid
            currentState?.let {
                setState(it.copy(payButtonText = stringProvider.resolve(R.string.billing_pay_amount, AlertDialogSheet.formatAmount(paid))))
            }
        }
    }

    /**
     * True once the payment went through, so the screen can tell the one it was opened from.
     */
    var paid = false
        private set

    override suspend fun submit(card: CardInfo) {
        // Nothing is paid before the amount is known.
        if (amount == null) return
        pushDialogEvent(ShowProgress(false, null))
        val result = paymentService.payWithInvoices(invoiceId.orEmpty(), invoiceId != null, card.cardholderName,
            card.cardNumber, card.expiration, card.securityCode, card.zipCode, card.cardBrand, card.saveCard)
        if (result is ErrorResult) {
            pushDialogEvent(DialogDismissEvent)
            pushError(GeneralError(
                message = result.reason.orEmpty(),
                title = stringProvider.resolve(R.string.billing_error_title),
                positiveButtonMessage = stringProvider.resolve(R.string.ok_upper_case)
            ))
        } else {
            paid = true
            pushDialogEvent(ShowProgress(true, null))
            // Keeps "Payment successful" on screen a moment before closing.
            delay(SUCCESS_MESSAGE_MILLIS)
            pushDialogEvent(DialogDismissEvent)
            navigate(DismissDestination)
        }
    }

    companion object {
        const val SUCCESS_MESSAGE_MILLIS = 2000L
    }
}
