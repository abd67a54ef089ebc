package app.scheduling

import calendar.CalendarInfo

/**
 * The day the request screen opens on, the days it may pick and the rows of that day's times.
 */
class CalendarLoadResult(val selectedDay: Long, val calendarInfo: CalendarInfo, val listItems: List<Any>)
