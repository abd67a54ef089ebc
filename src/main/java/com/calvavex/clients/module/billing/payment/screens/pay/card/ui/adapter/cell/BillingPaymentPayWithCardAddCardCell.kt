/*
 * A fixed row, the same for every item, that invites adding a card: the card image with no brand,
 * the add-card text and a chevron, with a tap reported to the listener.
 */
package com.calvavex.clients.module.billing.payment.screens.pay.card.ui.adapter.cell

import android.view.View
import app.amount.IdleState
import com.calvavex.clients.R
import com.calvavex.clients.core.celladapter.Cell
import com.calvavex.clients.databinding.ItemBillingPaymentPayWithCardAddCardCellBinding

/**
 * The row under the cards that adds a new card.
 */
class BillingPaymentPayWithCardAddCardCell(binding: ItemBillingPaymentPayWithCardAddCardCellBinding) :
    Cell<IdleState, ItemBillingPaymentPayWithCardAddCardCellBinding, BillingPaymentPayWithCardAddCardCellListener>(binding) {

    override fun syncUiWithItem(binding: ItemBillingPaymentPayWithCardAddCardCellBinding) {
        with(binding) {
            ivCardBrand.setBrand(null)
            tvCardNumber.text = context.getString(R.string.billing_add_card)
            ivChevron.visibility = View.VISIBLE
            // The listener is read when the row is tapped, not when it is bound, so a listener set
            // after this sync still gets the tap.
            root.setOnClickListener { listener?.onAddCardClick() }
        }
    }
}

interface BillingPaymentPayWithCardAddCardCellListener : Cell.Listener {
    fun onAddCardClick()
}
