package app.appointment.adapter

import appointment.request.adapter.DiffableItem

data class AppointmentRequestDateDayAdapterItem(
    val dayDate: String,
) : DiffableItem {
    /**
     * Two day items count as the same item when their dayDate matches.
     */
    override fun isSameItem(item: Any): Boolean = item is AppointmentRequestDateDayAdapterItem && item.dayDate == dayDate
}
