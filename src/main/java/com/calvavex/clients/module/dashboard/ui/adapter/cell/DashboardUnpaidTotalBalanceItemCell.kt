/*
 * Fills the shared button layout for the billing total: the formatted total in the info text, a
 * "Pay now" button that shows only when the item allows paying, and the background that closes the
 * card.
 */
package com.calvavex.clients.module.dashboard.ui.adapter.cell

import android.view.View
import app.ui.model.UnpaidTotalBalance
import app.ui3.DashboardItemBackgrounds
import com.calvavex.clients.R
import com.calvavex.clients.core.celladapter.Cell
import com.calvavex.clients.databinding.ItemDashboardButtonBinding

/**
 * The unpaid total under the billing rows, closing their card, with "Pay now" when it can be paid.
 */
class DashboardUnpaidTotalBalanceItemCell(binding: ItemDashboardButtonBinding) :
    Cell<UnpaidTotalBalance, ItemDashboardButtonBinding, DashboardUnpaidTotalBalanceItemCellClickListener>(binding) {

    override fun syncUiWithItem(binding: ItemDashboardButtonBinding) {
        item?.let { item ->
            binding.infoText.text = context.getString(R.string.unpaid_total_balance, item.totalBalance)
            binding.button.setText(R.string.pay_now)
            // GONE, so a total that can't be paid takes no space for the button.
            binding.button.visibility = if (item.isPayButtonVisible) View.VISIBLE else View.GONE
            // The background is always set here, unlike the appointment button cell, which sets it
            // only when its item asks for one.
            binding.sectionBackground.setBackgroundResource(DashboardItemBackgrounds.getDashboardItemBackground(false, true))
            // With a null listener, the tap does nothing.
            binding.button.setOnClickListener { listener?.onPayNowClicked() }
        }
    }
}
