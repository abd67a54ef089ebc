package app.billing7

/**
 * An aggregate class containing client balance and overviews
 *
 * @property id Client id
 * @property balanceDue Total amount client needs to pay for all open invoices and statements
 * @property unallocatedPaymentAmount Client's unallocated payment amount
 * @property invoicesCount Number of open invoices for client
 * @property statementsCount Number of open statements for client
 * @property superbillsCount Number of issued superbills for client
 */
data class ClientBillingOverviewsData(
   val id: String,
   val balanceDue: Double,
   val unallocatedPaymentAmount: Double,
   val invoicesCount: Int,
   val statementsCount: Int,
   val superbillsCount: Int
)
