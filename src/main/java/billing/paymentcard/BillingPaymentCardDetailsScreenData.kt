/*
 * Holds the card details screen state: last four digits, expiry, validity and save-button
 * enablement.
 */
package billing.paymentcard

data class BillingPaymentCardDetailsScreenData(
    val last4: String,
    val expiration: String,
    val isExpirationValid: Boolean,
    val isChecked: Boolean,
    val saveButtonEnabled: Boolean,
    val cardBrandImageRes: Int
)
