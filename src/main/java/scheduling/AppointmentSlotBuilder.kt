/*
 * Builds one flat list of adapter items for a single day's appointment slots. The list starts with
 * a date item, then gives a section header and the slot items for each part of the day, or a
 * single empty-result item when there are no slots. The practice's minimum lead time from
 * preferences and DateFormatUtils together decide which slots are flagged. Titles come from
 * StringProvider.
 */
package scheduling

import app.settings.DateFormatUtils
import appointment.request.adapter.AppointmentRequestEmptyResultAdapterItem
import appointment.request.adapter.AppointmentRequestSectionHeaderAdapterItem
import app.appointment.adapter.AppointmentRequestDateDayAdapterItem
import app.appointment.adapter.AppointmentRequestDateTimeAdapterItem
import appointment.request.time.DayPeriod
import com.calvavex.clients.R
import com.calvavex.clients.settings.IPreferenceRepository
import com.calvavex.clients.settings.Practice
import extensions.toIntOrZero
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale
import org.joda.time.DateTimeZone
import org.joda.time.base.BaseDateTime
import org.joda.time.format.DateTimeFormat
import schedule.timeslots.TimeSlotsDataItem
import strings.StringProvider
import strings.StringProvider as StringResolver

class AppointmentSlotBuilder(
    val stringProvider: StringProvider,
    val preferenceRepository: IPreferenceRepository,
    val dateTimeProvider: DateFormatUtils
) {
  fun buildSlots(
      dateTime: String?,
      slots: List<TimeSlotsDataItem>,
      isCallToBook: Boolean
  ): ArrayList<Any> {
    val slotList = ArrayList<Any>()
    val practice: Practice? = preferenceRepository.currentEnvironments.practice
    // The practice may be null, and the safe call then hands null to toIntOrZero.
    val leadTime: Int = practice?.selfScheduleMinimumLeadTime.toIntOrZero()
    // A null dateTime becomes an empty string before it is formatted for the day item and stored
    // on each slot.
    val displayDateTime: String = dateTimeProvider.formatDisplayDate(dateTime.orEmpty(), false)
    slotList.add(AppointmentRequestDateDayAdapterItem(displayDateTime))
    if (slots.isNotEmpty()) {
      val mappedData =
          slots
              .map { slot ->
                val date: String = slot.startDate
                // Slot start time shown in the device's time zone
                val format: DateFormat = SimpleDateFormat("h:mmaa", Locale.getDefault())
                format.timeZone = DateTimeZone.getDefault().toTimeZone()
                // The start string is parsed with the pattern text of an offset-bearing timestamp,
                // converted to a Date, and printed as hour, minutes and marker, so 14:30 shows as
                // something like 2:30PM, depending on the locale.
                val timeTimezoneStr =
                    format.format(
                        DateTimeFormat.forPattern(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").toPattern())
                            .parseDateTime(date)
                            .toDate()
                    )
                val currentTime: String = slot.startDate
                // When the service is booked by calling, every slot is flagged; otherwise isExpired
                // decides.
                val isBeforeLeadTime =
                    isCallToBook ||
                        dateTimeProvider.isExpired(
                            leadTime,
                            currentTime
                        )
                // Joda converts the parsed instant to its default zone, so the part of the day
                // below uses the same zone as the displayed time.
                val time: BaseDateTime =
                    DateTimeFormat.forPattern(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").toPattern())
                        .parseDateTime(currentTime)
                // For example, a 13:30 start gives 48600000 ms, which falls in [43200000,
                // 57600000) and is therefore AFTERNOON. The upper bound 86400001 leaves no time of
                // day outside EVENING after 16:00.
                val millisOfDay = time.chronology.millisOfDay().get(time.millis)
                // 12:00-16:00 is afternoon, 16:00 until the end of the day is evening, the rest is morning
                val partOfDay =
                    when {
                      millisOfDay in 43200000 until 57600000 -> DayPeriod.AFTERNOON
                      millisOfDay in 57600000 until 86400001 -> DayPeriod.EVENING
                      else -> DayPeriod.MORNING
                    }
                // The raw start string serves as both id and startTime, so two slots with equal
                // starts share an id. Every item starts unselected.
                AppointmentRequestDateTimeAdapterItem(
                    id = date,
                    date = dateTime.orEmpty(),
                    startTime = date,
                    endTime = slot.endDate,
                    startTimeText = timeTimezoneStr,
                    isSelected = false,
                    callToBook = isBeforeLeadTime,
                    partOfDay = partOfDay
                )
              }
      // groupBy keeps the order in which each part first appears in the input, so sections follow
      // the slot order rather than a fixed morning-to-evening order.
      val groupedByPartOfDay: Map<DayPeriod, List<AppointmentRequestDateTimeAdapterItem>> =
          mappedData.groupBy { it.partOfDay }
      for ((part, partSlots) in groupedByPartOfDay) {
        val titleStr =
            (stringProvider as StringResolver).getString(
                part.sectionHeaderTitleRes
            )
        slotList.add(
            AppointmentRequestSectionHeaderAdapterItem(
                title = titleStr,
                textStyle = R.style.Text_Helper_Caps
            )
        )
        // Each header is followed directly by its slots, so the adapter reads sections by position
        // in one list.
        slotList.addAll(partSlots)
      }
    } else {
      // With no slots, the list is the day item followed by this message item, with no section
      // headers.
      val info =
          (stringProvider as StringResolver).getString(R.string.appointment_request_no_available_appointments)
      slotList.add(AppointmentRequestEmptyResultAdapterItem(info))
    }
    return slotList
  }
}
