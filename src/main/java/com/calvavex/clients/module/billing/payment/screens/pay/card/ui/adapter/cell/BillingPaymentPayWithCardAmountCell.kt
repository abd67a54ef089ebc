/*
 * Binds the amount choice of the pay-with-card list to the amount view and reports which balance
 * the client taps. The checked states shown come only from the item's amountInfo; the cell itself
 * keeps no choice.
 */
package com.calvavex.clients.module.billing.payment.screens.pay.card.ui.adapter.cell

import app.amount.Amount
import com.calvavex.clients.core.celladapter.Cell
import com.calvavex.clients.databinding.ItemBillingPaymentPayWithCardAmountCellBinding

/**
 * The amount row of paying an invoice: the invoice's balance or the whole balance.
 */
class BillingPaymentPayWithCardAmountCell(binding: ItemBillingPaymentPayWithCardAmountCellBinding) :
    Cell<Amount, ItemBillingPaymentPayWithCardAmountCellBinding, BillingPaymentPayWithCardAmountCellListener>(binding) {

    override fun syncUiWithItem(binding: ItemBillingPaymentPayWithCardAmountCellBinding) {
        // With no item, the row keeps the content it showed before.
        val amount = item ?: return
        // Both callbacks look up the listener at tap time, not at bind time.
        binding.paymentAmountView.setAmountInfo(
            amount.amountInfo,
            onTotalBalanceClick = { listener?.onTotalBalanceClick() },
            onInvoiceBalanceClick = { listener?.onInvoiceBalanceClick() }
        )
    }
}

interface BillingPaymentPayWithCardAmountCellListener : Cell.Listener {
    fun onInvoiceBalanceClick()

    fun onTotalBalanceClick()
}
