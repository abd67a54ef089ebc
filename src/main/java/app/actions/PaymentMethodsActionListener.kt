package app.actions

import billing.payment.BillingPaymentCard

/**
 * What the payment methods screen's controls do; invoking it goes back.
 */
interface PaymentMethodsActionListener : () -> Unit {
    fun onAddClicked()

    fun onCardClicked(card: BillingPaymentCard)
}
