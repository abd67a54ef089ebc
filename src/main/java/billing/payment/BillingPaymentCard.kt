/*
 * Immutable card record with selection flags, usable wherever a PaymentItem is expected.
 */
package billing.payment

import app.amount.PaymentItem

data class BillingPaymentCard(
  val id: String,
  val number: String,
  val brand: String,
  val expiry: String,
  val isDefault: Boolean,
  val isCheckable: Boolean,
  val isChecked: Boolean
) : PaymentItem
