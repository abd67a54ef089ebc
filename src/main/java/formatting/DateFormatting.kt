package formatting

import java.text.SimpleDateFormat
import java.util.Date

/**
 * The formatted date, or "" for none.
 */
fun SimpleDateFormat.formatSafe(date: Date?): String = date?.let(::format).orEmpty()
