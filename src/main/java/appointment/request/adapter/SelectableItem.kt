package appointment.request.adapter

/**
 * A list item the client picks, one of its list at a time: [withSelected] gives a copy with the
 * mark set or cleared.
 */
interface SelectableItem : DiffableItem {
    val id: String

    fun withSelected(selected: Boolean): SelectableItem
}
