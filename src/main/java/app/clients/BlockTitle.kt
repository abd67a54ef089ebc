/*
 * A ListItem that holds only a title string.
 */
package app.clients

data class BlockTitle(val title: String) : ListItem
