package appointment.request.adapter

/**
 * A list item that knows whether another item stands for the same thing, so a list can keep a row
 * while its contents change. By default an item is the same only as an equal one.
 */
interface DiffableItem {
    fun isSameItem(item: Any): Boolean = matches(item)

    fun matches(item: Any): Boolean = this == item
}
