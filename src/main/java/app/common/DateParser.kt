/*
 * Parses a yyyy-MM-dd'T'HH:mm:ss string with a trailing zone into epoch milliseconds, and returns
 * 0 when parsing fails.
 */
package app.common

import java.text.ParseException
import java.text.SimpleDateFormat

object DateParser {
    fun parseToMillis(date: String): Long {
        return try {
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssz").parse(date)!!.time
        } catch (e: ParseException) {
            0L
        }
    }
}
