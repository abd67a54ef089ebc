/*
 * Holds the unpaid balance as a string, plus whether the pay button is visible.
 */
package app.ui.model

data class UnpaidTotalBalance(
	val totalBalance: String,
	val isPayButtonVisible: Boolean
)
