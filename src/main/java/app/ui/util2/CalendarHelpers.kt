package app.ui.util2

import androidx.annotation.StringRes
import com.calvavex.clients.R
import java.util.Calendar

/**
 * Day checks of the message list's labels, on the calendar's own time zone.
 */
object CalendarHelpers {

    /** Whether [calendar] falls on the day before today. */
    fun isYesterday(calendar: Calendar): Boolean {
        val yesterday = Calendar.getInstance(calendar.timeZone).apply { add(Calendar.DAY_OF_YEAR, -1) }
        return sameDay(calendar, yesterday)
    }

    /** Whether [calendar] falls within the six days before today. */
    fun isWithinWeek(calendar: Calendar): Boolean {
        val weekStart = Calendar.getInstance(calendar.timeZone).apply {
            add(Calendar.DAY_OF_YEAR, -6)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        return !calendar.before(weekStart) && !calendar.after(Calendar.getInstance(calendar.timeZone))
    }

    /** The name of [calendar]'s weekday. */
    @StringRes
    fun weekdayResId(calendar: Calendar): Int = when (calendar.get(Calendar.DAY_OF_WEEK)) {
        Calendar.MONDAY -> R.string.monday
        Calendar.TUESDAY -> R.string.tuesday
        Calendar.WEDNESDAY -> R.string.wednesday
        Calendar.THURSDAY -> R.string.thursday
        Calendar.FRIDAY -> R.string.friday
        Calendar.SATURDAY -> R.string.saturday
        else -> R.string.sunday
    }

    private fun sameDay(a: Calendar, b: Calendar): Boolean =
        a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)
}
