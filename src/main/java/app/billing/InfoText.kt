/*
 * A billing list row that shows only a line of text.
 */
package app.billing

data class InfoText(val text: String): BillingListItem
