package parsing

import util.toId

object ClientIdParser {

    /**
     * The numeric client id of a portal client resource's id.
     */
    fun parseId(id: String): Int = id.toId()
}
