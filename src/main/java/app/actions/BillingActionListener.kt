package app.actions

import billing3.BillingDocumentItem

/**
 * What the billing screen's controls do; invoking it goes back.
 */
interface BillingActionListener : () -> Unit {
    /**
     * The screen the listener acts for.
     */
    val host: Any

    /**
     * The balance's pay button.
     */
    fun onPayClick()

    /**
     * A tapped invoice, statement or insurance row.
     */
    fun onDocumentClick(item: BillingDocumentItem)
}
