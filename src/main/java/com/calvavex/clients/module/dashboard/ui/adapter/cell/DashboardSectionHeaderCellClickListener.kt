package com.calvavex.clients.module.dashboard.ui.adapter.cell

import app.ui.model.SectionType
import com.calvavex.clients.core.celladapter.Cell

/**
 * Receives taps on a section header's "View all", with the section's type.
 */
interface DashboardSectionHeaderCellClickListener : Cell.Listener {
    fun onViewAllClicked(type: SectionType)
}
