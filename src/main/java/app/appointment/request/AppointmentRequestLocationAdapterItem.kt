/*
 * Holds one selectable office location row; toggling selection returns a copy, and item identity
 * depends on id alone.
 */
package app.appointment.request

import appointment.request.adapter.SelectableItem

data class AppointmentRequestLocationAdapterItem(
    override val id: String,
    val officeName: String?,
    val officeAddress: String,
    val isVideoOffice: Boolean,
    val isSelected: Boolean
) : SelectableItem {

    override fun withSelected(selected: Boolean): SelectableItem =
        copy(isSelected = selected)

    /**
     * Identity ignores the selection and every other field, so a reselected copy still counts as
     * the same item.
     */
    override fun isSameItem(item: Any): Boolean =
        item is AppointmentRequestLocationAdapterItem && id == item.id
}
