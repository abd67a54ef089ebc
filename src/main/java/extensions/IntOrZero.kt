package extensions

/** The number this text holds, 0 without one. */
fun String?.toIntOrZero(): Int = this?.toIntOrNull() ?: 0
