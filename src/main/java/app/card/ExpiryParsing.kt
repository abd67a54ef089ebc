package app.card

/**
 * The month of an expiry typed as "MM/YY" (spaces and the slash are optional); 0 when it has none.
 */
fun parseMonth(expiry: String): Int = expiry.filter(Char::isDigit).take(2).toIntOrNull() ?: 0

/**
 * The four-digit year of an expiry typed as "MM/YY"; 0 when it has none.
 */
fun parseYear(expiry: String): Int = expiry.filter(Char::isDigit).drop(2).take(2).toIntOrNull()?.let { 2000 + it } ?: 0
