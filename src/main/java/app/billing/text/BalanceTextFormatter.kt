/*
 * Formats a signed balance as text, choosing a credit or a plain string resource by its sign.
 */
package app.billing.text

import com.calvavex.clients.R
import strings.StringProvider
import app.format.AlertDialogSheet
import kotlin.math.abs

class BalanceTextFormatter(private val stringProvider: StringProvider) {

    fun formatBalance(amount: Double): String {
        // A negative balance is shown as a credit
        val isCredit = amount < 0.0
        // Because of abs, -12.5 and 12.5 produce the same amount text, and only the chosen
        // resource differs.
        val amountString = AlertDialogSheet.formatAmount(abs(amount))
        return if (isCredit) {
            stringProvider.getString(R.string.balance_value_credit, amountString)
        } else {
            stringProvider.getString(R.string.balance_value, amountString)
        }
    }

}
