/*
 * A ListItem holding a title, printed as MissingProfile(title=...).
 */
package app.clients

data class MissingProfileItem(val title: String) : ListItem {
    override fun toString(): String = "MissingProfile(title=$title)"
}
