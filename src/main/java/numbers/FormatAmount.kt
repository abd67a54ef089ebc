package numbers

import app.format.AlertDialogSheet

/**
 * The amount in dollars, as the billing screens show it.
 */
fun Double.formatAmount(): String = AlertDialogSheet.formatAmount(this)
