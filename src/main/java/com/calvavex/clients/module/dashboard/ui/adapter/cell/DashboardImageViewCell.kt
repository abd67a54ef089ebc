/*
 * Puts the image item's drawable resource into the cell's image view each time the cell syncs with
 * its item.
 */
package com.calvavex.clients.module.dashboard.ui.adapter.cell

import app.ui.model.ImageItem
import com.calvavex.clients.core.celladapter.Cell
import com.calvavex.clients.databinding.ItemDashboardImageBinding

/**
 * Shows the dashboard's picture; it takes no taps.
 */
class DashboardImageViewCell(binding: ItemDashboardImageBinding) :
    Cell<ImageItem, ItemDashboardImageBinding, Cell.Listener>(binding) {

    override fun syncUiWithItem(binding: ItemDashboardImageBinding) {
        // With no item, nothing is set and the view keeps its old image.
        item?.let { binding.ivImage.setImageResource(it.imageRes) }
    }
}
