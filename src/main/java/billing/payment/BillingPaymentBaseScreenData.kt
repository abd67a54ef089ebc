/*
 * Gathers every field of the card payment form screen into one immutable snapshot, reusing
 * FieldData for plain inputs and CardNumberData for the card number; EMPTY supplies the starting
 * state.
 */
package billing.payment

data class BillingPaymentBaseScreenData(
  val title: String,
  val securityCodeLength: Int,
  val expirationDateErrorText: String,
  val paymentButtonEnabled: Boolean,
  val payButtonText: String,
  val isSaveCardVisible: Boolean,
  val isSaveCardChecked: Boolean,
  val cardholderNameFieldState: FieldData,
  val cardNumberData: CardNumberData,
  val expirationFieldState: FieldData,
  val securityCodeFieldState: FieldData,
  val zipCodeFieldState: FieldData
) {
  companion object {
    /**
     * Starting state: blank texts, payment button disabled, save-card option hidden and unchecked,
     * and a three-digit security code length.
     */
    val EMPTY = BillingPaymentBaseScreenData(
        title = "",
        securityCodeLength = 3,
        expirationDateErrorText = "",
        paymentButtonEnabled = false,
        payButtonText = "",
        isSaveCardVisible = false,
        isSaveCardChecked = false,
        cardholderNameFieldState = FieldData.EMPTY,
        cardNumberData = CardNumberData.EMPTY,
        expirationFieldState = FieldData.EMPTY,
        securityCodeFieldState = FieldData.EMPTY,
        zipCodeFieldState = FieldData.EMPTY
    )
  }
}
