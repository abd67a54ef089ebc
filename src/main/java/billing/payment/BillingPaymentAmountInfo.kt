/*
 * Immutable state for two amount options, total and invoice balance: texts, checked flags, and
 * whether total is selectable.
 */
package billing.payment

data class BillingPaymentAmountInfo(
  val totalBalanceText: String,
  val invoiceBalanceText: String,
  val totalBalanceChecked: Boolean,
  val invoiceBalanceChecked: Boolean,
  val totalBalanceEnabled: Boolean
) {

  fun withBalanceChecked(
    totalBalanceChecked: Boolean,
    invoiceBalanceChecked: Boolean
  ): BillingPaymentAmountInfo {
    // Only the two checked flags change; the original instance stays untouched.
    return copy(
        totalBalanceChecked = totalBalanceChecked,
        invoiceBalanceChecked = invoiceBalanceChecked
    )
  }
}
