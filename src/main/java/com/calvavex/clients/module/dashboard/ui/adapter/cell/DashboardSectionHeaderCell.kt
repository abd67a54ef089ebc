/*
 * Fills a header row from its item: the title, whether "View all" shows, and a tap on it that
 * passes the section type to the listener.
 */
package com.calvavex.clients.module.dashboard.ui.adapter.cell

import android.view.View
import app.ui.model.SectionHeader
import com.calvavex.clients.core.celladapter.Cell
import com.calvavex.clients.databinding.ItemDashboardSectionHeaderBinding

/**
 * A section's title, with "View all" when the section has more to show.
 */
class DashboardSectionHeaderCell(binding: ItemDashboardSectionHeaderBinding) :
    Cell<SectionHeader, ItemDashboardSectionHeaderBinding, DashboardSectionHeaderCellClickListener>(binding) {

    override fun syncUiWithItem(binding: ItemDashboardSectionHeaderBinding) {
        item?.let { item ->
            binding.title.text = item.title
            // GONE rather than INVISIBLE, so a header without the link leaves no space for it.
            binding.viewAll.visibility = if (item.isViewAllVisible) View.VISIBLE else View.GONE
            // The listener is read when the tap happens; if it is null, the tap does nothing.
            binding.viewAll.setOnClickListener { listener?.onViewAllClicked(item.type) }
        }
    }
}
