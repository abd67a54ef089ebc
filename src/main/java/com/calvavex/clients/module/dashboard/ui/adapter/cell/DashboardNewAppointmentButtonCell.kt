package com.calvavex.clients.module.dashboard.ui.adapter.cell

import app.ui.model.NewAppointmentButton
import app.ui3.DashboardItemBackgrounds
import com.calvavex.clients.core.celladapter.Cell
import com.calvavex.clients.databinding.ItemDashboardButtonBinding

/**
 * The appointments section's request button with its note. With a background it closes the card
 * of the appointment rows above it.
 */
class DashboardNewAppointmentButtonCell(binding: ItemDashboardButtonBinding) :
    Cell<NewAppointmentButton, ItemDashboardButtonBinding, DashboardNewAppointmentButtonCellClickListener>(binding) {

    override fun syncUiWithItem(binding: ItemDashboardButtonBinding) {
        item?.let { item ->
            binding.button.text = item.buttonText
            binding.infoText.text = item.buttonInfoText
            binding.sectionBackground.setBackgroundResource(
                if (item.shouldShowBackground) DashboardItemBackgrounds.getDashboardItemBackground(false, true) else 0
            )
            binding.button.setOnClickListener { listener?.requestNowClicked() }
        }
    }
}
