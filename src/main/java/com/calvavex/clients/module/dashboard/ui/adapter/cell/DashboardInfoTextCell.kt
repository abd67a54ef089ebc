package com.calvavex.clients.module.dashboard.ui.adapter.cell

import app.ui.model.InfoText
import com.calvavex.clients.core.celladapter.Cell
import com.calvavex.clients.databinding.ItemInfoTextBinding

/**
 * Shows a section's note, such as that it has nothing to show; it takes no taps.
 */
class DashboardInfoTextCell(binding: ItemInfoTextBinding) :
    Cell<InfoText, ItemInfoTextBinding, Cell.Listener>(binding) {

    override fun syncUiWithItem(binding: ItemInfoTextBinding) {
        item?.let { binding.text.text = it.text }
    }
}
