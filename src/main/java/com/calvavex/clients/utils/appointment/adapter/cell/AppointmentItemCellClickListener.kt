/*
 * Callback that a cell's owner implements to learn which appointment row was tapped.
 */
package com.calvavex.clients.utils.appointment.adapter.cell

import appointments2.AppointmentItem
import com.calvavex.clients.core.celladapter.Cell

interface AppointmentItemCellClickListener : Cell.Listener {
    fun onAppointmentClicked(item: AppointmentItem)
}
