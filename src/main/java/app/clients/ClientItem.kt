/*
 * A ListItem for one client, whose toString prints Client(...) with all four fields.
 */
package app.clients

data class ClientItem(
    val clientId: Int,
    val clientName: String,
    val hasNewContent: Boolean,
    val isCurrent: Boolean
) : ListItem {
    override fun toString(): String =
        "Client(clientId=$clientId, clientName=$clientName, hasNewContent=$hasNewContent, isCurrent=$isCurrent)"
}
