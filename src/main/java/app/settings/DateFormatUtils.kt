/*
 * Joda-Time date helpers that check whether offset timestamps have expired, convert ISO strings
 * and the clock to epoch millis, and format dates and times in the default locale and time zone.
 * Only the time formatter is shared; every other formatter is built per call.
 */
package app.settings

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

object DateFormatUtils {
    /**
     * Built once, so it keeps the default time zone in effect when the object is first used.
     */
    private val TIME_FORMAT = SimpleDateFormat("hh:mm aa", Locale.getDefault()).apply {
        timeZone = DateTimeZone.getDefault().toTimeZone()
    }

    fun isExpired(offsetSeconds: Int, dateString: String): Boolean {
        // A positive offset moves now forward. For example, a target 30 s ahead counts as expired
        // when offsetSeconds is 31.
        val now = DateTime().let { if (offsetSeconds != 0) it.plusSeconds(offsetSeconds) else it }
        // The pattern expects a numeric offset such as +0000. A malformed string throws here,
        // unlike in formatIsoDate.
        val targetDate = DateTimeFormat.forPattern(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").toPattern()).parseDateTime(dateString)
        return now.millis > targetDate.millis
    }

    /**
     * Parse a date string in ISO format to milliseconds in UTC timezone
     */
    fun parseToMillis(date: String): Long {
        return DateTime(date, DateTimeZone.UTC).toDate().time
    }

    /**
     * Format a date string for display with proper formatting and timezone
     */
    fun formatDisplayDate(dateString: String, currentYear: Boolean): String {
        val formattedDate = DateTimeFormat.forPattern("yyyy-MM-dd").parseDateTime(dateString).toDate()

        // The year is shown only when the date's year differs from this year and currentYear is
        // true; otherwise the weekday form is used.
        val displayDate = if (DateTime(formattedDate).year != DateTime(Date()).year && currentYear) {
            SimpleDateFormat("MMMM d, yyyy", Locale.getDefault()).apply {
                timeZone = DateTimeZone.getDefault().toTimeZone()
            }.format(formattedDate)
        } else {
            SimpleDateFormat("EEEE, MMMM d").apply {
                timeZone = DateTimeZone.getDefault().toTimeZone()
            }.format(formattedDate)
        }

        return displayDate
    }

    /**
     * Format an ISO timestamp to a time string (e.g. "10:30 PM")
     * Returns null if parsing fails
     */
    fun formatIsoDate(isoDate: String): String? {
        return try {
            val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
            val dateTimeFormatter = DateTimeFormat.forPattern(formatter.toPattern())
            val dateTime = dateTimeFormatter.parseDateTime(isoDate)
            val date = dateTime.toDate()

            TIME_FORMAT.format(date)
        } catch (e: Exception) {
            // Any parse or format failure returns null instead of throwing.
            null
        }
    }

    /**
     * Get the current date in milliseconds
     */
    fun currentDateMillis(): Long {
        return DateTime(System.currentTimeMillis(), DateTimeZone.UTC).toDate().time
    }
}
