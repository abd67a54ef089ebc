package formatting

/**
 * The digits of a typed value alone, e.g. "04 / 31" as "0431".
 */
fun String.normalize(): String = filter(Char::isDigit)
