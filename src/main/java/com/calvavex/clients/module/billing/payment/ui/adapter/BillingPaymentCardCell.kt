/*
 * Binds one saved card to a list row: the brand logo, the brand with its last digits, the expiry
 * and a default label. In lists where cards are picked, the row shows a check mark instead of the
 * chevron. A tap reports the card's id to the listener.
 */
package com.calvavex.clients.module.billing.payment.ui.adapter

import android.view.View
import billing.payment.BillingPaymentCard
import com.calvavex.clients.R
import com.calvavex.clients.core.celladapter.Cell
import com.calvavex.clients.databinding.ItemBillingPaymentCardCellBinding

/**
 * A saved card: its brand, last four digits and expiry, whether it is the default, and, where
 * cards are picked, whether it is the one picked.
 */
class BillingPaymentCardCell(binding: ItemBillingPaymentCardCellBinding) :
    Cell<BillingPaymentCard, ItemBillingPaymentCardCellBinding, BillingPaymentCardCellListener>(binding) {

    override fun syncUiWithItem(binding: ItemBillingPaymentCardCellBinding) {
        val card = item ?: return
        with(binding) {
            ivCardBrand.setBrand(card.brand)
            tvCardNumber.text = context.getString(R.string.billing_card_brand_last4_format, card.brand, card.number)
            tvExpiration.text = card.expiry
            tvDefault.visibility = if (card.isDefault) View.VISIBLE else View.GONE
            // INVISIBLE keeps the mark's space, so rows line up whether they are picked or not.
            vChecked.visibility = if (card.isCheckable && card.isChecked) View.VISIBLE else View.INVISIBLE
            ivChevron.visibility = if (card.isCheckable) View.GONE else View.VISIBLE
            // Follows isChecked even when the card is not checkable.
            root.isSelected = card.isChecked
            root.setOnClickListener { listener?.onCardClicked(card.id) }
        }
    }
}

interface BillingPaymentCardCellListener : Cell.Listener {
    fun onCardClicked(id: String)
}
