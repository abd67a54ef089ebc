package app.payment.ui

/**
 * What the billing document screen's controls do; invoking it goes back.
 */
interface BillingDocumentActionListener : () -> Unit {
    fun onAction(action: PaymentActionType)
}

/**
 * The billing document screen's actions: paying the invoice, or opening the PDF in another app.
 */
enum class PaymentActionType {
    Pay,
    Open
}
