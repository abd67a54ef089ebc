/*
 * Compares dates either by instant or by calendar year, month and day. Each date's fields are read
 * through its own Calendar in the default zone.
 */
package dates

import java.util.Calendar
import java.util.Date

/**
 * Comparisons of dates in the device's time zone.
 */
fun Date.isBefore(other: Date): Boolean = time < other.time

/**
 * The month check comes first, so that 3 March and 3 April don't count as the same day.
 */
fun Date.isSameDay(other: Date): Boolean =
    ofSameMonthAs(other) && calendar(this).get(Calendar.DAY_OF_MONTH) == calendar(other).get(Calendar.DAY_OF_MONTH)

fun Date.ofSameMonthAs(other: Date): Boolean {
    val one = calendar(this)
    val two = calendar(other)
    return one.get(Calendar.YEAR) == two.get(Calendar.YEAR) && one.get(Calendar.MONTH) == two.get(Calendar.MONTH)
}

private fun calendar(date: Date): Calendar = Calendar.getInstance().apply { time = date }
