/*
 * A selectable clinician row: withSelected returns a copy with only isSelected changed, and
 * isSameItem matches rows by id alone, so a row stays the same item when its selection flips.
 */
package app.appointment.request

import appointment.request.adapter.SelectableItem

/**
 * A clinician the client may request an appointment with.
 */
data class AppointmentRequestClinicianAdapterItem(
    override val id: String,
    val name: String,
    val isSelected: Boolean
) : SelectableItem {

    override fun withSelected(selected: Boolean): SelectableItem = copy(isSelected = selected)

    override fun isSameItem(item: Any): Boolean = item is AppointmentRequestClinicianAdapterItem && id == item.id
}
