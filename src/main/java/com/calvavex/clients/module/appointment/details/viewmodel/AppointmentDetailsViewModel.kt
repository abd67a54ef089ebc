package com.calvavex.clients.module.appointment.details.viewmodel

import androidx.lifecycle.viewModelScope
import app.appointment.AppointmentDetailsScreenData
import app.appointment2.LoadAppointmentDetails
import app.appointment2.OpenCalendar
import app.appointment3.ConfirmationStatus
import app.appointments.settings.AppointmentsLoader
import app.common.DateParser
import app.common.ServiceHolder
import app.messages.CancelPrompt
import app.messages.GeneralError
import appointments2.AppointmentItem
import com.calvavex.clients.R
import com.calvavex.clients.core.base.viewmodel.BaseViewModel
import com.calvavex.clients.module.appointment.details.AppointmentDetailsArgs
import kotlinx.coroutines.launch
import org.kodein.di.DI
import org.kodein.di.direct
import org.kodein.di.instance
import strings.StringProvider

/**
 * One appointment as its list showed it: add to calendar, cancel, join its video call.
 */
class AppointmentDetailsViewModel(appointmentArgs: AppointmentDetailsArgs, kodein: DI) :
    BaseViewModel<AppointmentDetailsScreenData>() {

    val args: AppointmentItem = appointmentArgs.appointmentItem

    val serviceHolder: Lazy<ServiceHolder> = lazy { kodein.direct.instance<ServiceHolder>() }
    val stringProvider: Lazy<StringProvider> = lazy { kodein.direct.instance<StringProvider>() }
    val dateParser: Lazy<DateParser> = lazyOf(DateParser)
    val appointmentLoader: Lazy<AppointmentsLoader> = lazy { kodein.direct.instance<AppointmentsLoader>() }
    val appointmentsLoader: AppointmentsLoader get() = appointmentLoader.value

    init {
        val practice = serviceHolder.value.preferenceRepository.currentEnvironments.practice
        // Only an appointment still to come, pending or confirmed, can be cancelled or joined.
        val isOpen = (args.confirmationStatus == ConfirmationStatus.PENDING ||
            args.confirmationStatus == ConfirmationStatus.CONFIRMED) &&
            dateParser.value.parseToMillis(args.endDate) > System.currentTimeMillis()
        val canJoin = isOpen && args.isVideoOffice && practice?.telehealthEnabled == true && args.videoUrl.isNotEmpty()
        pushState(
            AppointmentDetailsScreenData(
                AppointmentDetailsScreenData.EMPTY.image, args.dateText, args.clinician, args.locationAddress,
                args.confirmationStatus, isOpen, canJoin,
                if (canJoin) stringProvider.value.resolve(R.string.join_telehealth_appointment) else ""
            )
        )
    }

    fun screenData(): AppointmentDetailsScreenData? = currentState()

    /** Has the screen open the calendar's new event with the appointment filled in. */
    fun addToCalendar(event: OpenCalendar) = pushControlEvent(event)

    /** Asks the client to confirm the cancellation, or tells them to call. */
    fun sendCancelEvent(event: CancelPrompt) = pushDialogEvent(event)

    /** Cancels the appointment at the portal (the client confirmed). */
    fun cancelAppointment() {
        viewModelScope.launch { LoadAppointmentDetails(this@AppointmentDetailsViewModel)() }
    }

    fun updateState(data: AppointmentDetailsScreenData?) = setState(data)

    fun showError(message: String) = pushError(GeneralError(message))
}
