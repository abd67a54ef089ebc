/*
 * Wraps a billing payment amount so it can serve as a PaymentItem.
 */
package app.amount

import billing.payment.BillingPaymentAmountInfo

data class Amount(val amountInfo: BillingPaymentAmountInfo) : PaymentItem
