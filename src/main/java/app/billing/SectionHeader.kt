/*
 * A billing list row that holds only a section title.
 */
package app.billing

data class SectionHeader(val title: String) : BillingListItem
