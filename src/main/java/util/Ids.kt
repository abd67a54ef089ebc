package util

/**
 * The numeric id the app stores for a portal id.
 */
fun String.toId(): Int = toInt()
