/*
 * Navigation action that carries the arguments for opening an appointment's details screen.
 */
package app.navigation

import app.messages.AppointmentAction
import com.calvavex.clients.module.appointment.details.AppointmentDetailsArgs

internal data class OpenAppointmentDetailsScreen(
    val appointmentDetailsArgs: AppointmentDetailsArgs,
) : AppointmentAction
