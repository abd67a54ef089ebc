/*
 * Builds a time-slot calendar's opening state from the slots loaded for the stored clinician,
 * service and office. It picks a first day, formats it as a yyyy-MM-dd key, takes that day's
 * slots, and derives the date range and available days, returned with the list items from
 * AppointmentSlotBuilder.
 */
package app.scheduling

import app.result.Failure
import app.result.Success
import app.settings.DateFormatUtils
import app.slots.data.TimeSlotsRepository
import calendar.DateRange
import common.orDefaultLeadTime
import common.requireValue
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.chrono.ISOChronology
import scheduling.AppointmentSlotBuilder
import scheduling.DateTimeHolder
import session2.SessionIdStore
import java.text.SimpleDateFormat
import java.util.Locale
import schedule.timeslots.TimeSlotsData
import schedule.timeslots.TimeSlotsDataItem

class TimeSlotCalendarLoader(
    private val detectFirstDayUseCase: AppointmentRequestDependencies,
    private val preferences: SessionIdStore,
    private val listFactory: AppointmentSlotBuilder,
    private val repository: TimeSlotsRepository,
    private val dateTimeProvider: DateFormatUtils,
    private val calendarInfoFactory: DateTimeHolder
) {
    suspend fun load(): CalendarLoadResult {
        val clinicianId = preferences.clinicianId
        requireValue(clinicianId, "Can't request time slots without clinician id")

        val serviceId = preferences.serviceId
        requireValue(serviceId, "Can't request time slots without service id")

        val officeId = preferences.officeId
        requireValue(officeId, "Can't request time slots without office id")

        // A Failure is treated as no slots, so the rest of the method falls back to the current
        // date and an empty range.
        val allSlots = when (val result = repository.loadTimeSlots(clinicianId, serviceId, officeId)) {
            is Success -> result.value as List<TimeSlotsData>
            is Failure -> emptyList()
        }

        val practice = detectFirstDayUseCase.preferenceRepository.currentEnvironments.practice
        val leadTime = practice?.selfScheduleMinimumLeadTime.orDefaultLeadTime()
        val serviceCallToBook = detectFirstDayUseCase.appointmentRequestPreferences.serviceCallToBook
        val firstDayDateTimeProvider = detectFirstDayUseCase.dateTimeProvider

        // With serviceCallToBook set, the first listed day wins even if all its slots are expired;
        // otherwise it is the first day with a slot that isExpired rejects, or null when none
        // qualify.
        val firstDate = if (serviceCallToBook && allSlots.isNotEmpty()) {
            allSlots.first().date
        } else {
            allSlots.firstOrNull {
                val timeSlot = (it.slots as List<TimeSlotsDataItem>).find { slot -> !firstDayDateTimeProvider.isExpired(leadTime, slot.startDate) }
                timeSlot != null
            }?.date
        }

        // With no qualifying day, the calendar opens on the current date from the first-day
        // provider.
        val slotDateTime = if (firstDate == null) {
            firstDayDateTimeProvider.currentDateMillis()
        } else {
            DateTime(firstDate, DateTimeZone.getDefault()).toDate().time
        }
        // Locale.US keeps ASCII digits so the key can equal the slot dates compared as strings
        // below.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val formattedDate = simpleDateFormat.format(DateTime(slotDateTime, ISOChronology.getInstance()).millis)

        // This is an exact string match; if the chosen day has no entry, as with the current-date
        // fallback, the slot list is empty.
        val timeSlot = allSlots.find { slotModel -> slotModel.date.equals(formattedDate) }

        val slots = timeSlot?.slots as List<TimeSlotsDataItem>? ?: emptyList()
        val monthDate = dateTimeProvider.parseToMillis(formattedDate)

        val calendarDateTimeProvider = calendarInfoFactory.dateTimeProvider
        // The range runs from the first to the last entry in list order, and every listed day
        // counts as available whether or not its slots are expired.
        val dateRange = if (allSlots.isEmpty()) {
            // no slots available, use current date
            val startDate = calendarDateTimeProvider.currentDateMillis()
            val endDate = calendarDateTimeProvider.currentDateMillis()
            DateRange(startDate, endDate, emptyList())
        } else {
            val startDate = calendarDateTimeProvider.parseToMillis(allSlots.first().date)
            val endDate = calendarDateTimeProvider.parseToMillis(allSlots.last().date)
            val availableDateMillis = allSlots.map { slot -> calendarDateTimeProvider.parseToMillis(slot.date) }
            DateRange(startDate, endDate, availableDateMillis)
        }

        // This booking flag comes from the constructor's preferences, not the one read through
        // AppointmentRequestDependencies above.
        val slotListItems = listFactory.buildSlots(formattedDate, slots, preferences.serviceCallToBook)

        return CalendarLoadResult(monthDate, dateRange, slotListItems)
    }
}
