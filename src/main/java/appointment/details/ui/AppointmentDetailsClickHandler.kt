package appointment.details.ui

import androidx.lifecycle.r0_2
import cj.D_2
import com.calvavex.clients.R
import com.calvavex.clients.module.appointment.details.AppointmentDetailsFragment
import com.calvavex.clients.module.appointment.details.AppointmentDetailsFragmentArgs
import com.calvavex.clients.module.telehealth.viewmodel.TelehealthLaunchingViewModel
import event.AppointmentDetailsCancelled
import app.appointment2.OpenCalendarEvent
import app.appointment2.ShowCallToCancelData
import extensions.IntExtensions
import interaction.AppointmentDetailsInteractionHandler
import app.appointments.settings.AppointmentsLoader
import org.joda.time.DateTime
import org.joda.time.base.BaseDateTime
import app.appointment.AppointmentDetailsScreenData
import strings.StringProvider
import common.provider.LaunchTelehealthRoutine
import app.common.DateParser
import app.common.ServiceHolder
import java.text.SimpleDateFormat

/**
 * Kind picks the action: 0 back, 1 add to calendar, 2 cancel, any other value launches telehealth.
 */
class AppointmentDetailsClickHandler(
    val listener: AppointmentDetailsInteractionHandler,
    val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {

            0 -> listener.onBackClick()

            1 -> {
                val viewModel = (listener.host as AppointmentDetailsFragment).appointmentDetailsViewModel
                (viewModel.screenData() as AppointmentDetailsScreenData?)?.let { data ->
                    val stringProvider = viewModel.stringProvider.value as StringProvider
                    val appointment = viewModel.args
                    val title = stringProvider.getString(
                        R.string.appointment_details_calendar_title_format,
                        appointment.name
                    )
                    val dateFormatter = viewModel.dateParser
                    val start = (dateFormatter.value as DateParser).toMillis(appointment.startDate)
                    val end = (dateFormatter.value as DateParser).toMillis(appointment.endDate)
                    viewModel.addToCalendar(OpenCalendarEvent(title, data.location, start, end))
                }
            }

            2 -> {
                val fragment = (listener.host as AppointmentDetailsFragment)
                val viewModel = fragment.appointmentDetailsViewModel
                val appointment = (fragment.fragmentArgs.value as AppointmentDetailsFragmentArgs).args.startDate
                val appointmentLoader = viewModel.appointmentLoader.value as AppointmentsLoader
                val appointmentRepository = appointmentLoader.preferences
                // Self-cancel needs both requests enabled and a nonzero cancellable window; a null
                // window counts as zero.
                if (appointmentRepository.getCurrentEnvironments().isRequestAppointmentEnabled()) {
                    val environment = appointmentRepository.getCurrentEnvironments()
                    val cancellableHoursBefore =
                        IntExtensions.orZero(environment.getPractice()?.getClientCancellableHrs())
                    if (cancellableHoursBefore != 0) {
                        val now = DateTime()
                        val deadline = if (cancellableHoursBefore != 0) {
                            now.i(now.a().r().a(cancellableHoursBefore, now.b()))
                        } else {
                            now
                        }
                        // startDate must match this pattern, including a numeric zone offset after
                        // the seconds.
                        val appointmentStart: BaseDateTime = org.joda.time.format.a_2
                            .a(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").toPattern())
                            .a(appointment)
                        // Cancelling is still allowed while the cutoff lies before the appointment start
                        if (deadline.b() < appointmentStart.b()) {
                            viewModel.sendCancelEvent(AppointmentDetailsCancelled)
                            // Returning skips the call-to-cancel message built below.
                            return
                        }
                    }
                }
                // Settings are read again here through ServiceHolder rather than reusing the
                // values above.
                val providers = viewModel.serviceHolder.value as ServiceHolder
                val practice = providers.preferences.getCurrentEnvironments()
                val phoneNumber = practice.getPractice()?.getPhoneNumber()
                val cancellableHours = IntExtensions.orZero(practice.getPractice()?.getClientCancellableHrs())
                // Reached when self-cancel is off or its cutoff has passed. Hours appear in the
                // message only with a nonzero window and requests enabled, e.g. "24".
                val cancelDisabled = !(cancellableHours != 0 && practice.isRequestAppointmentEnabled())
                // Without a practice phone number the message tells the user to call the
                // clinician.
                val phoneCall = if (phoneNumber != null) {
                    providers.strings.getString(R.string.you_must_call_number, phoneNumber)
                } else {
                    providers.strings.getString(R.string.you_must_call_your_clinician)
                }
                val message = if (cancelDisabled) {
                    providers.strings.getString(R.string.appointment_details_call_to_cancel_message_format, phoneCall)
                } else {
                    providers.strings.getString(
                        R.string.appointment_details_call_to_cancel_message_hours_format,
                        cancellableHours.toString(),
                        phoneCall
                    )
                }
                viewModel.sendCancelEvent(ShowCallToCancelData(phoneNumber, message))
            }

            else -> {
                val fragment = (listener.host as AppointmentDetailsFragment)
                val viewModel = fragment.telehealthLaunchingViewModel.value as TelehealthLaunchingViewModel
                val appointmentId = (fragment.fragmentArgs.value as AppointmentDetailsFragmentArgs).args.telehealthUrl
                D_2.A(r0_2.i(viewModel), null, null, LaunchTelehealthRoutine(viewModel, appointmentId, null), 3)
            }
        }
    }
}
