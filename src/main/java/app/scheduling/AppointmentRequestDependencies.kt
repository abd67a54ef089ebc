/*
 * Groups preferences, a SessionIdStore and DateFormatUtils; TimeSlotCalendarLoader reads the lead
 * time, booking flag and expiry checks through it.
 */
package app.scheduling

import app.settings.DateFormatUtils
import com.calvavex.clients.settings.IPreferenceRepository
import session2.SessionIdStore

class AppointmentRequestDependencies(
    val preferenceRepository: IPreferenceRepository,
    val appointmentRequestPreferences: SessionIdStore,
    val dateTimeProvider: DateFormatUtils
)
