package app.amount

/**
 * A row of the payment screens' lists.
 */
interface PaymentItem
