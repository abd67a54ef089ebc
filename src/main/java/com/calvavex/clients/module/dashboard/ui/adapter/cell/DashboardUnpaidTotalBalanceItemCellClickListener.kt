package com.calvavex.clients.module.dashboard.ui.adapter.cell

import com.calvavex.clients.core.celladapter.Cell

/**
 * Receives taps on the billing section's "Pay now".
 */
interface DashboardUnpaidTotalBalanceItemCellClickListener : Cell.Listener {
    fun onPayNowClicked()
}
