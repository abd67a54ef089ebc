/*
 * Cancel prompt event carrying the selected day and its calendar info.
 */
package appointment.request.events

import calendar.CalendarInfo
import app.messages.CancelPrompt

data class ShowSelectDate(
    val selectedDay: Long,
    val calendarInfo: CalendarInfo
) : CancelPrompt
