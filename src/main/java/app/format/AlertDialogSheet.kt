package app.format

import java.text.NumberFormat
import java.util.Locale

/**
 * Money amounts as the billing screens show them.
 */
object AlertDialogSheet {
    /**
     * Dollars with two decimals and grouping, e.g. 1234.5 as "$1,234.50".
     */
    fun formatAmount(amount: Double): String = NumberFormat.getCurrencyInstance(Locale.US).format(amount)
}
