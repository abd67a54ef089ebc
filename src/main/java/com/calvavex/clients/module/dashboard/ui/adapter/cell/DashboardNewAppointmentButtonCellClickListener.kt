package com.calvavex.clients.module.dashboard.ui.adapter.cell

import com.calvavex.clients.core.celladapter.Cell

/**
 * Receives taps on the dashboard's appointment request button.
 */
interface DashboardNewAppointmentButtonCellClickListener : Cell.Listener {
    fun requestNowClicked()
}
