/*
 * Data action that carries connection credentials for an appointment; its equality compares those
 * credentials.
 */
package common.provider

import app.messages.AppointmentAction
import com.calvavex.shared.models.BaseConnectionInformation

data class OpenTelehealthAppointment(
    val credentials: BaseConnectionInformation,
) : AppointmentAction
