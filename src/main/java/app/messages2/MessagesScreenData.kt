/*
 * Holds one list of items of any type, nulls allowed.
 */
package app.messages2

data class MessagesScreenData(
    val items: List<Any?>
)
