package app.billing

/**
 * A row of the billing lists.
 */
interface BillingListItem
