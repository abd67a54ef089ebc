/*
 * Holds the payment card form fields, with each text value paired with a validity flag, plus
 * whether to save the card; cardBrand has no flag.
 */
package paymentcard

data class CardInfo(
    val cardholderName: String,
    val cardholderNameValid: Boolean,
    val cardNumber: String,
    val cardNumberValid: Boolean,
    val cardBrand: String,
    val expiration: String,
    val expirationValid: Boolean,
    val securityCode: String,
    val securityCodeValid: Boolean,
    val zipCode: String,
    val zipCodeValid: Boolean,
    val saveCard: Boolean
)
