/*
 * Describes one bookable service row whose selection changes by copying, so each instance stays
 * unchanged.
 */
package app.appointments

import appointment.request.adapter.SelectableItem

/**
 * Adapter item for a selectable appointment request service.
 *
 * @see SelectableItem
 */
data class AppointmentRequestServiceAdapterItem(
    override val id: String,
    val title: String,
    val length: Int,
    val callToBook: Boolean,
    val isSelected: Boolean
) : SelectableItem {

    override fun withSelected(selected: Boolean): SelectableItem =
        copy(isSelected = selected)

    /**
     * Only ids are compared, so rows that differ in title, length or isSelected still count as the
     * same item.
     */
    override fun isSameItem(item: Any): Boolean =
        item is AppointmentRequestServiceAdapterItem && item.id == id
}
