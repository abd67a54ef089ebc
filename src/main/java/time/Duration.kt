/*
 * Holds a length of time in nanoseconds and derives each larger unit from the one below it, each
 * computed lazily on first access. toString prints the largest unit whose value is above 1.
 * Equality, ordering and hashing all use nanos alone.
 */
package time

import formatting.roundToTwoPlaces

class Duration(val nanos: Long) : Comparable<Duration> {
    /**
     * Each unit divides the previous one, so reading hours also computes minutes, seconds,
     * milliseconds and microseconds.
     */
    val microseconds: Double by lazy { nanos / 1_000.0 }
    val milliseconds: Double by lazy { microseconds / 1_000 }
    val seconds: Double by lazy { milliseconds / 1_000 }
    val minutes: Double by lazy { seconds / 60 }
    val hours: Double by lazy { minutes / 60 }
    val days: Double by lazy { hours / 24 }
    val weeks: Double by lazy { days / 7 }
    /**
     * A year is taken as 365.25 days, so one month is 30.4375 days.
     */
    val years: Double by lazy { days / 365.25 }
    val months: Double by lazy { years * 12 }

    /**
     * The comparisons are strict, so exactly one hour falls through to "60 minutes". For 90
     * seconds, minutes is 1.5, which is the first value above 1.
     */
    override fun toString(): String = when {
        years > 1 -> "${years.roundToTwoPlaces()} years"
        months > 1 -> "${months.roundToTwoPlaces()} months"
        weeks > 1 -> "${weeks.roundToTwoPlaces()} weeks"
        days > 1 -> "${days.roundToTwoPlaces()} days"
        hours > 1 -> "${hours.roundToTwoPlaces()} hours"
        minutes > 1 -> "${minutes.roundToTwoPlaces()} minutes"
        seconds > 1 -> "${seconds.roundToTwoPlaces()} seconds"
        milliseconds > 1 -> "${milliseconds.roundToTwoPlaces()} milliseconds"
        microseconds > 1 -> "${microseconds.roundToTwoPlaces()} microseconds"
        else -> "$nanos nanoseconds"
    }
    override fun compareTo(other: Duration): Int = nanos.compareTo(other.nanos)
    override fun equals(other: Any?) = other is Duration && nanos == other.nanos
    /**
     * Nanos is truncated to Int, so equal durations always get equal hashes.
     */
    override fun hashCode(): Int  = nanos.toInt()

    companion object {
        const val ZERO_INT = 0
        val ZERO = Duration(ZERO_INT.toLong())
    }
}
