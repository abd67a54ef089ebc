package app.appointments.list

import app.announcements.ScreenItem
import appointment.AppointmentItemSource
import appointments.AppointmentsPagingSource
import app.data.repository.AppointmentRepository
import com.calvavex.clients.settings.IPreferenceRepository

/**
 * filter is null until set; items is a mutable list that starts empty and is shared by reference.
 */
class AppointmentListData(
    val appointmentsRepository: AppointmentRepository,
    val preferenceRepository: IPreferenceRepository,
    val listFactory: AppointmentItemSource
) {
    var filter: AppointmentsPagingSource? = null
    val items = ArrayList<ScreenItem>()
}
