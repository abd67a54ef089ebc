/*
 * Selectable item holding a date, start and end times, display text and day period. Diffing
 * matches items by id alone, and withSelected returns a copy where only the selection flag
 * differs.
 */
package app.appointment.adapter

import appointment.request.adapter.SelectableItem
import appointment.request.time.DayPeriod

data class AppointmentRequestDateTimeAdapterItem(
    override val id: String,
    val date: String,
    val startTime: String,
    val endTime: String,
    val startTimeText: String,
    val isSelected: Boolean,
    val callToBook: Boolean,
    val partOfDay: DayPeriod
) : SelectableItem {

    override fun withSelected(isSelected: Boolean): SelectableItem {
        return copy(isSelected = isSelected)
    }

    /**
     * Two items with the same id count as the same even if their times, text or selection differ.
     */
    override fun isSameItem(item: Any): Boolean {
        return when (item) {
            is AppointmentRequestDateTimeAdapterItem -> {
                id == item.id
            }

            else -> false
        }
    }
}
