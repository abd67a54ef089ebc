package parsing

import util.toId

object ClientIdParser {

    /**
     * The numeric client id of a portal client resource's id.
     */
    fun parseId(id: String): Int = id.toId()

    /**
     * The month of an expiry typed as "MM/YY".
     */
    fun parseExpMonth(expiry: String): Int = app.card.parseMonth(expiry)

    /**
     * The four-digit year of an expiry typed as "MM/YY".
     */
    fun parseExpYear(expiry: String): Int = app.card.parseYear(expiry)
}
