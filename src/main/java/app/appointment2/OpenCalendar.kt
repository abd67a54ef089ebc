/*
 * Holds a calendar event's title, location, start and end values.
 */
package app.appointment2

import app.messages.CalendarEvent

data class OpenCalendar(
    val title: String,
    val location: String,
    val startDate: Long,
    val endDate: Long
) : CalendarEvent
