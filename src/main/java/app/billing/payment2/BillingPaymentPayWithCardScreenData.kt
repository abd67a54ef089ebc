package app.billing.payment2

/**
 * The card option rows and pay button label for the pay-with-card screen.
 */
internal data class BillingPaymentPayWithCardScreenData(
    val listItems: List<BillingCheckoutCardOptionListItem>,
    val payButtonText: String,
)
