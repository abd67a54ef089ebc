/*
 * Builds localized appointment date-time text from start and end timestamps through the string
 * provider. formatRange parses both strings, then chooses one of three layouts: single-day with
 * the year, relative for a same-day appointment that has not yet ended, or a plain span. Each
 * result fills either the three-argument single-day template or the four-argument multiple-day
 * template, and each time pattern is formatted in Joda's default zone.
 */
package appointment.datetime

import com.calvavex.clients.R
import dates.isBefore
import dates.isSameDay
import org.joda.time.DateTimeZone
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import strings.StringProvider

class AppointmentDateFormatter(
  val stringProvider: StringProvider
) {

  /**
   * Formats date to the string representation
   */
  fun formatRange(
    startDate: String,
    endDate: String,
    allowSingleDay: Boolean
  ): String {
    return try {
      // The trailing z needs a zone that SimpleDateFormat can parse; a bad string throws
      // ParseException, and formatRange then returns an empty string.
      val startDateParsed = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssz").parse(startDate)!!
      val endDateParsed = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssz").parse(endDate)!!
      val currentDate = Date(System.currentTimeMillis())
      when {
        // Checked first: with allowSingleDay set and now not before the start per isBefore, the
        // dated single-day layout wins even if the end falls on another day.
        currentDate.isBefore(startDateParsed).not() && allowSingleDay ->
          formatSingleDayRange(startDateParsed, endDateParsed)
        // Example: now 10:00, start 10:30 and end 11:00 on the same day skip the first branch,
        // since now is before the start, and land here.
        currentDate.isSameDay(startDateParsed) &&
            currentDate.isSameDay(endDateParsed) &&
            currentDate.time < endDateParsed.time ->
          formatRelativeRange(startDateParsed, endDateParsed, currentDate)
        else ->
          formatDateSpan(startDateParsed, endDateParsed)
      }
    } catch (pe: ParseException) {
      ""
    }
  }

  /**
   * Formats a date span, with the end day when it differs from the start day
   */
  fun formatDateSpan(
    startDateParsed: Date,
    endDateParsed: Date
  ) = if (startDateParsed.isSameDay(endDateParsed)) {
    // Same-day span: weekday and date once, then the start and end clock times, such as 2:30PM.
    stringProvider.resolve(
      res = R.string.appointment_single_day_date_format,
      format = *arrayOf(
        SimpleDateFormat("EE, MMM d", Locale.getDefault()).apply {
          // Setting Joda's default zone on each formatter makes output follow it even when it
          // differs from the JVM default zone.
          timeZone = DateTimeZone.getDefault().toTimeZone()
        }.format(startDateParsed),
        SimpleDateFormat("h:mmaa", Locale.getDefault()).apply {
          timeZone = DateTimeZone.getDefault().toTimeZone()
        }.format(startDateParsed),
        SimpleDateFormat("h:mmaa", Locale.getDefault()).apply {
          timeZone = DateTimeZone.getDefault().toTimeZone()
        }.format(endDateParsed)
      )
    )
  } else {
    stringProvider.resolve(
      res = R.string.appointment_multiple_day_date_format,
      format = *arrayOf(
        SimpleDateFormat("EE, MMM d", Locale.getDefault()).apply {
          timeZone = DateTimeZone.getDefault().toTimeZone()
        }.format(startDateParsed),
        SimpleDateFormat("h:mmaa", Locale.getDefault()).apply {
          timeZone = DateTimeZone.getDefault().toTimeZone()
        }.format(startDateParsed),
        SimpleDateFormat("EE, MMM d", Locale.getDefault()).apply {
          timeZone = DateTimeZone.getDefault().toTimeZone()
        }.format(endDateParsed),
        SimpleDateFormat("h:mmaa", Locale.getDefault()).apply {
          timeZone = DateTimeZone.getDefault().toTimeZone()
        }.format(endDateParsed)
      )
    )
  }

  /**
   * Formats a single day date range with the year of the start date
   */
  fun formatSingleDayRange(
    startDate: Date,
    endDate: Date
  ) = stringProvider.resolve(
    res = R.string.appointment_single_day_date_format,
    format = *arrayOf(
      SimpleDateFormat("MMM d, yyyy", Locale.getDefault()).apply {
        // Month, day and year with no weekday, unlike formatDateSpan.
        timeZone = DateTimeZone.getDefault().toTimeZone()
      }.format(startDate),
      SimpleDateFormat("h:mmaa", Locale.getDefault()).apply {
        timeZone = DateTimeZone.getDefault().toTimeZone()
      }.format(startDate),
      SimpleDateFormat("h:mmaa", Locale.getDefault()).apply {
        timeZone = DateTimeZone.getDefault().toTimeZone()
      }.format(endDate)
    )
  )

  /**
   * Formats a current day date range relative to now: "Now", in minutes, in hours or "Today".
   * All dates must be in the current date
   */
  fun formatRelativeRange(
    startDate: Date,
    endDate: Date,
    currentDate: Date
  ): String {
    val currentDateTime = currentDate.time
    val startDateTime = startDate.time
    val endDateTime = endDate.time
    // Positive while the start is ahead; toMinutes truncates, so one is added: 30 s ahead gives 0
    // + 1 = 1, and 90 s gives 2.
    val startInMillis = startDateTime - currentDateTime
    val startInMinutes = TimeUnit.MILLISECONDS.toMinutes(startInMillis) + 1
    val startInHours = TimeUnit.MILLISECONDS.toHours(startInMillis)
    val relativeDate = when {
      // Event is in progress
      startDateTime <= currentDateTime && currentDateTime <= endDateTime -> {
        stringProvider.resolve(
          res = R.string.now,
          format = *arrayOf()
        )
      }
      // In one minute
      startInMillis < TimeUnit.HOURS.toMillis(1) && startInMinutes == 1L -> {
        stringProvider.resolvePlural(
          res = R.string.start_minute_format,
          format = startInMinutes
        )
      }
      // In minutes: x < 1 hour
      startInMillis < TimeUnit.HOURS.toMillis(1) && startInMinutes != 1L -> {
        // For a start less than an hour ahead, 59 min 30 s truncates to 59 and shows 60 after the
        // plus one.
        stringProvider.resolvePlural(
          res = R.string.start_minutes_format,
          format = startInMinutes
        )
      }
      // In one hour
      startInMillis < TimeUnit.HOURS.toMillis(5) && startInHours == 1L -> {
        // Hours are truncated without a plus one, so 1 h 59 min ahead still shows 1 hour.
        stringProvider.resolvePlural(
          res = R.string.start_hour_format,
          format = startInHours
        )
      }
      // In hours: x < 5 hours
      startInMillis < TimeUnit.HOURS.toMillis(5) && startInHours != 1L -> {
        // Anything under five hours truncates to at most 4, so this covers 2 to 4 hours ahead.
        stringProvider.resolvePlural(
          res = R.string.start_hours_format,
          format = startInHours
        )
      }
      // Five or more hours ahead on the same day shows the plain today text instead of a count.
      currentDate.isSameDay(startDate) -> {
        stringProvider.resolve(
          res = R.string.today,
          format = *arrayOf()
        )
      }
      else -> {
        // Throws IllegalStateException, for example for a start on another day at least five hours
        // away; formatRange catches only ParseException.
        error("Can't format dates: startDate=$startDate, endDate=$endDate, currentDate = $currentDate")
      }
    }
    // The relative word takes the day's slot in the single-day template, ahead of the start and
    // end times.
    return stringProvider.resolve(
      res = R.string.appointment_single_day_date_format,
      format = *arrayOf(
        relativeDate,
        SimpleDateFormat("h:mmaa", Locale.getDefault()).apply {
          timeZone = DateTimeZone.getDefault().toTimeZone()
        }.format(startDate),
        SimpleDateFormat("h:mmaa", Locale.getDefault()).apply {
          timeZone = DateTimeZone.getDefault().toTimeZone()
        }.format(endDate)
      )
    )
  }

}
