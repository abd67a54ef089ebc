/*
 * Runs one click action on the appointment details screen, chosen by an integer kind. It reaches
 * the AppointmentDetailsFragment through the listener's host and uses that fragment's view model
 * for data, events and navigation. Kind 0 goes back, and 1 sends an open-calendar event built from
 * the screen data and parsed times. Kind 2 either sends a direct cancel event or a call-to-cancel
 * message, and any other value opens telehealth. The cancel path checks the practice settings and
 * the time left first, and falls back to the message only when self-cancel is not possible.
 */
package appointment.details.ui

import com.calvavex.clients.R
import com.calvavex.clients.module.appointment.details.AppointmentDetailsFragment
import com.calvavex.clients.module.appointment.details.AppointmentDetailsFragmentArgs
import event.AppointmentDetailsCancelled
import app.appointment2.OpenCalendar as OpenCalendarEvent
import app.appointment2.ShowCallToCancel as ShowCallToCancelData
import interaction.AppointmentDetailsInteractionHandler
import app.appointments.settings.AppointmentsLoader
import org.joda.time.DateTime
import org.joda.time.base.BaseDateTime
import app.appointment.AppointmentDetailsScreenData
import strings.StringProvider
import com.calvavex.clients.module.appointment.details.JoinTelehealth
import org.joda.time.format.DateTimeFormat
import app.common.DateParser
import app.common.ServiceHolder
import java.text.SimpleDateFormat

class AppointmentDetailsClickHandler(
    val listener: AppointmentDetailsInteractionHandler,
    val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {

            0 -> listener.onBackClick()

            1 -> {
                // The host must be an AppointmentDetailsFragment, or the cast throws; when
                // screenData is null, nothing is sent.
                val viewModel = (listener.host as AppointmentDetailsFragment).appointmentDetailsViewModel
                (viewModel.screenData() as AppointmentDetailsScreenData?)?.let { data ->
                    val stringProvider = viewModel.stringProvider.value as StringProvider
                    val appointment = viewModel.args
                    // The title is the calendar format string filled with the clinician from the
                    // view model args.
                    val title = stringProvider.resolve(
                        R.string.appointment_details_calendar_title_format,
                        appointment.clinician
                    )
                    val dateFormatter = viewModel.dateParser
                    // Both bounds are turned into epoch millis by the same DateParser instance.
                    val start = (dateFormatter.value as DateParser).parseToMillis(appointment.startDate)
                    val end = (dateFormatter.value as DateParser).parseToMillis(appointment.endDate)
                    viewModel.addToCalendar(OpenCalendarEvent(title, data.locationAddressText, start, end))
                }
            }

            2 -> {
                val fragment = (listener.host as AppointmentDetailsFragment)
                val viewModel = fragment.appointmentDetailsViewModel
                // The start time comes from the fragment arguments as a string and is parsed
                // further down.
                val appointment = (fragment.fragmentArgs.value as AppointmentDetailsFragmentArgs).appointment.appointmentItem.startDate
                val appointmentLoader = viewModel.appointmentLoader.value as AppointmentsLoader
                val appointmentRepository = appointmentLoader.preferences
                // Self-cancel is only tried when the practice allows it; a null practice counts as
                // not allowed.
                if (appointmentRepository.currentEnvironments.practice?.isClientAllowedToCancelAppt == true) {
                    val environment = appointmentRepository.currentEnvironments
                    // Missing or non-numeric hours become 0, which skips the direct cancel and
                    // leads to the call message.
                    val cancellableHoursBefore =
                        environment.practice?.clientCancellableHrs?.toIntOrNull() ?: 0
                    if (cancellableHoursBefore != 0) {
                        // Example: with 24 hours and now at 10:00, the cutoff is 10:00 the next
                        // day, so an appointment at 12:00 that day is cancelled directly and one
                        // at 09:00 is not.
                        val now = DateTime()
                        val deadline = if (cancellableHoursBefore != 0) {
                            now.plusHours(cancellableHoursBefore)
                        } else {
                            now
                        }
                        // Start text that does not match the offset pattern makes parseDateTime
                        // throw IllegalArgumentException.
                        val appointmentStart: BaseDateTime = DateTimeFormat
                            .forPattern(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").toPattern())
                            .parseDateTime(appointment)
                        // Cancelling is still allowed while the cutoff lies before the appointment start
                        if (deadline.millis < appointmentStart.millis) {
                            // Returning here keeps the call-to-cancel message from also being
                            // sent.
                            viewModel.sendCancelEvent(AppointmentDetailsCancelled)
                            return
                        }
                    }
                }
                val providers = viewModel.serviceHolder.value as ServiceHolder
                val practice = providers.preferenceRepository.currentEnvironments
                val phoneNumber = practice.practice?.phoneNumber
                val cancellableHours = practice.practice?.clientCancellableHrs?.toIntOrNull() ?: 0
                // This is true when the hours are 0 or cancelling is not allowed, and then the
                // message leaves out the hour count.
                val cancelDisabled = !(cancellableHours != 0 && practice.practice?.isClientAllowedToCancelAppt == true)
                // Falls back to a generic sentence about calling the clinician when the practice
                // has no phone number.
                val phoneCall = if (phoneNumber != null) {
                    providers.stringProvider.resolve(R.string.you_must_call_number, phoneNumber)
                } else {
                    providers.stringProvider.resolve(R.string.you_must_call_your_clinician)
                }
                val message = if (cancelDisabled) {
                    providers.stringProvider.resolve(R.string.appointment_details_call_to_cancel_message_format, phoneCall)
                } else {
                    providers.stringProvider.resolve(
                        R.string.appointment_details_call_to_cancel_message_hours_format,
                        cancellableHours.toString(),
                        phoneCall
                    )
                }
                // The phone number is sent along with the text and may be null.
                viewModel.sendCancelEvent(ShowCallToCancelData(phoneNumber, message))
            }

            else -> {
                val fragment = (listener.host as AppointmentDetailsFragment)
                val viewModel = fragment.appointmentDetailsViewModel
                // The appointment's video URL is what JoinTelehealth receives.
                val appointmentId = (fragment.fragmentArgs.value as AppointmentDetailsFragmentArgs).appointment.appointmentItem.videoUrl
                viewModel.navigate(JoinTelehealth(appointmentId))
            }
        }
    }
}
