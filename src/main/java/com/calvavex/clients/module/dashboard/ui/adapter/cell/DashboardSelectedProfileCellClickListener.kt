package com.calvavex.clients.module.dashboard.ui.adapter.cell

import com.calvavex.clients.core.celladapter.Cell

/**
 * Receives the client id of the profile picked from the dashboard's profile row.
 */
interface DashboardSelectedProfileCellClickListener : Cell.Listener {
    fun onSelectedProfileClicked(clientId: Int)
}
