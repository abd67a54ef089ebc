package app.appointment.adapter

import appointment.request.adapter.DiffableItem

data class AppointmentRequestDateDayAdapterItem(
    val dayDate: String,
) : DiffableItem {
    /**
     * Any two day items count as the same item, whatever their dayDate.
     */
    override fun isSameItem(item: Any): Boolean = item is AppointmentRequestDateDayAdapterItem
}
