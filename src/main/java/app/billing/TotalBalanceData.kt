/*
 * A page's balance text, and whether its pay button shows and works.
 */
package app.billing

data class TotalBalanceData(
    val totalBalance: String,
    val isPayButtonVisible: Boolean,
    val isPayButtonEnabled: Boolean
)
