/*
 * Groups an appointment display formatter, a string provider and a preference repository as
 * read-only properties, with no logic of its own.
 */
package app.factories

import appointment.display.AppointmentDisplayFormatter
import com.calvavex.clients.settings.IPreferenceRepository
import strings.StringProvider

class AppointmentsFactory(
    val appointmentItemFactory: AppointmentDisplayFormatter,
    val stringProvider: StringProvider,
    val preferenceRepository: IPreferenceRepository
)
