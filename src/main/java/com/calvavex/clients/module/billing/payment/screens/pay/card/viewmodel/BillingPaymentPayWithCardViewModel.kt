package com.calvavex.clients.module.billing.payment.screens.pay.card.viewmodel

import androidx.lifecycle.viewModelScope
import app.amount.Amount
import app.billing.payment2.BillingPaymentPayWithCardScreenData
import app.billing.payment3.BillingPaymentSubmitter
import app.billing.text.BalanceTextFormatter
import app.billing2.BillingRepository
import app.cards.CardMapper
import app.di.billing.DialogDismissEvent
import app.di.billing.PaymentDataFactory
import app.di.billing.PaymentStateFactory
import app.di.billing.ShowProgress
import app.error.ErrorResult
import app.messages.AppointmentAction
import app.messages.GeneralError
import app.payment2.PaymentSummaryFactory
import billing.payment.BillingPaymentCard
import com.calvavex.clients.R
import com.calvavex.clients.core.base.viewmodel.BaseViewModel
import com.calvavex.clients.settings.IPreferenceRepository
import destinations.PaymentResultDestination
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import mixpanel.TrackMixpanelUseCase
import org.kodein.di.DI
import org.kodein.di.instance
import strings.StringProvider

/**
 * Pays with a saved card: the invoice [invoiceId] (or, when the client picks it, the whole
 * balance), or with no invoice the whole balance. The list shows the amount choice, the client's
 * cards (the default one picked) and a row that adds a card; the billing data is the one the
 * screen before loaded.
 */
class BillingPaymentPayWithCardViewModel(val invoiceId: String?, kodein: DI) :
    BaseViewModel<BillingPaymentPayWithCardScreenData>() {

    private val repository: BillingRepository by kodein.instance()
    private val balanceTextFormatter: BalanceTextFormatter by kodein.instance()

    val preferenceRepository: IPreferenceRepository by kodein.instance()
    val stringProvider: StringProvider by kodein.instance()
    val analytics: TrackMixpanelUseCase by kodein.instance()

    val paymentStateFactory: PaymentStateFactory by lazy {
        PaymentStateFactory(repository, balanceTextFormatter, stringProvider)
    }

    val paymentSubmitter: BillingPaymentSubmitter by lazy {
        BillingPaymentSubmitter(invoiceId, repository, PaymentSummaryFactory(paymentStateFactory, CardMapper),
            PaymentDataFactory(repository))
    }

    /**
     * Whether the invoice's balance is paid rather than the whole balance; only with an invoice.
     */
    private var invoiceBalanceSelected = invoiceId != null

    init {
        setState(BillingPaymentPayWithCardScreenData(emptyList(), ""))
    }

    fun currentData(): BillingPaymentPayWithCardScreenData? = currentState

    fun updateData(data: BillingPaymentPayWithCardScreenData?) = setState(data)

    fun sendEvent(event: AppointmentAction) = navigate(event)

    /**
     * Events the screen hands on: the destinations go where they point.
     */
    fun handleEvent(event: Any?) {
        if (event is AppointmentAction) navigate(event)
    }

    /**
     * The amount row's choice, which the payment follows.
     */
    fun setInvoiceBalanceSelected(selected: Boolean) {
        invoiceBalanceSelected = selected && invoiceId != null
        val data = currentState ?: return
        setState(data.copy(listItems = data.listItems.map {
            if (it is Amount) Amount(it.amountInfo.withBalanceChecked(!invoiceBalanceSelected, invoiceBalanceSelected)) else it
        }))
    }

    fun showErrorDialog(message: String, title: String, positiveButtonMessage: String) =
        pushError(GeneralError(message = message, title = title, positiveButtonMessage = positiveButtonMessage))

    /**
     * Pays with the picked card; the error the portal gives is shown, a payment made closes the
     * screen after the success message.
     */
    fun payByCard() {
        val card = currentState?.listItems?.filterIsInstance<BillingPaymentCard>()?.firstOrNull { it.isChecked }
        if (card == null) {
            showErrorDialog(stringProvider.resolve(R.string.billing_choose_card_message),
                stringProvider.resolve(R.string.billing_error_title), stringProvider.resolve(R.string.ok_upper_case))
            return
        }
        viewModelScope.launch {
            pushDialogEvent(ShowProgress(false, null))
            val result = paymentSubmitter.submitPayment(card.id, invoiceBalanceSelected)
            if (result is ErrorResult) {
                pushDialogEvent(DialogDismissEvent)
                showErrorDialog(result.reason.orEmpty(), stringProvider.resolve(R.string.billing_error_title),
                    stringProvider.resolve(R.string.ok_upper_case))
            } else {
                pushDialogEvent(ShowProgress(true, null))
                // Keeps "Payment successful" on screen a moment before closing.
                delay(SUCCESS_MESSAGE_MILLIS)
                pushDialogEvent(DialogDismissEvent)
                navigate(PaymentResultDestination)
            }
        }
    }

    companion object {
        const val SUCCESS_MESSAGE_MILLIS = 2000L
    }
}
