package calendar

/**
 * The days a date picker offers: from [start] to [end] (millis), only [availableDates] chosen.
 */
data class CalendarInfo(val start: Long, val end: Long, val availableDates: List<Long>)
