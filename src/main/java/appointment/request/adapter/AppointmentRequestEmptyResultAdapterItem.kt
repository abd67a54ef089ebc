/*
 * Empty-result row; it matches only an equal row, that is one with the same title.
 */
package appointment.request.adapter

data class AppointmentRequestEmptyResultAdapterItem(val title: String) : DiffableItem {
    override fun matches(item: Any) = (equals(item))
}
