package com.calvavex.clients.module.appointment.request.screens.date.viewmodel

import androidx.lifecycle.viewModelScope
import app.appointment.adapter.AppointmentRequestDateTimeAdapterItem
import app.messages.CancelPrompt
import app.result.Success
import app.scheduling.TimeSlotCalendarLoader
import app.slots.data.TimeSlotsRepository
import appointment.request.AppointmentRequestChildScreenData
import appointment.request.adapter.SelectableItem
import appointment.request.events.SelectDateCoroutine
import calendar.CalendarInfo
import com.calvavex.clients.core.base.viewmodel.BaseViewModel
import com.calvavex.clients.settings.IPreferenceRepository
import kotlinx.coroutines.launch
import org.kodein.di.DI
import org.kodein.di.direct
import org.kodein.di.instance
import schedule.timeslots.TimeSlotsData
import schedule.timeslots.TimeSlotsDataItem
import scheduling.AppointmentSlotBuilder
import session2.SessionIdStore
import strings.StringProvider
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/** What the message asking the client to call for a time is made of. */
class CallToBookMessageBuilder(val preferenceRepository: IPreferenceRepository, val stringProvider: StringProvider)

/**
 * The last step: a day's free times by part of the day, the first day with times first; another
 * day is picked in a calendar of the days with times.
 */
class AppointmentRequestDateViewModel(kodein: DI) : BaseViewModel<AppointmentRequestChildScreenData>() {

    val calendarLoader: TimeSlotCalendarLoader = kodein.direct.instance()
    val callToBookMessageBuilder = CallToBookMessageBuilder(kodein.direct.instance(), kodein.direct.instance())
    private val store: SessionIdStore = kodein.direct.instance()
    private val slotsRepository: TimeSlotsRepository = kodein.direct.instance()
    private val slotBuilder: AppointmentSlotBuilder = kodein.direct.instance()

    var selectedDay: Long? = null
    var calendarInfo: CalendarInfo? = null
    var selectedTimeId = ""
    private var loadedFor: String? = null

    fun preferences(): SessionIdStore = store

    fun sendDialogEvent(event: CancelPrompt) = pushDialogEvent(event)

    fun currentScreenData(): AppointmentRequestChildScreenData? = currentState()

    fun updateScreenData(data: AppointmentRequestChildScreenData?) = setState(data)

    /** Loads the times again once the clinician, service or office changed, or when [force]d. */
    fun refresh(force: Boolean) {
        val request = "${store.clinicianId}/${store.serviceId}/${store.officeId}"
        if (!force && request == loadedFor) return
        loadedFor = request
        selectedTimeId = ""
        pushState(AppointmentRequestChildScreenData(emptyList()))
        viewModelScope.launch { SelectDateCoroutine(this@AppointmentRequestDateViewModel)() }
    }

    /** Shows the times of the day picked in the calendar ([selection] is its UTC midnight). */
    fun onDateSelected(selection: Long) {
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(selection)
        val clinicianId = store.clinicianId ?: return
        val serviceId = store.serviceId ?: return
        val officeId = store.officeId ?: return
        viewModelScope.launch {
            showLoading()
            val result = slotsRepository.loadTimeSlots(clinicianId, serviceId, officeId)
            @Suppress("UNCHECKED_CAST")
            val days = (result as? Success)?.value as? List<TimeSlotsData> ?: emptyList()
            @Suppress("UNCHECKED_CAST")
            val slots = days.firstOrNull { it.date == day }?.slots as List<TimeSlotsDataItem>? ?: emptyList()
            selectedDay = selection
            selectedTimeId = ""
            pushState(AppointmentRequestChildScreenData(slotBuilder.buildSlots(day, slots, store.serviceCallToBook)))
            hideLoading()
        }
    }

    /** Marks the time [id] chosen, none for an empty one. */
    fun selectTime(id: String) {
        val items = currentState()?.listItems ?: return
        pushState(AppointmentRequestChildScreenData(items.map {
            if (it is AppointmentRequestDateTimeAdapterItem) it.withSelected(it.id == id) else it
        }))
    }
}
