/*
 * Holds the payment rows and pay-button label for the card-payment screen.
 */
package app.billing.payment2

import app.amount.PaymentItem

data class BillingPaymentPayWithCardScreenData(
    val listItems: List<PaymentItem>,
    val payButtonText: String,
)
