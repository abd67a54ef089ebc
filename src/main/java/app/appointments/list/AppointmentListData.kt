package app.appointments.list

import app.appointment3.AppointmentData
import appointment.AppointmentItemSource
import appointments.AppointmentsPagingSource
import app.data.repository.AppointmentRepository
import com.calvavex.clients.settings.IPreferenceRepository
import javax.inject.Provider

/**
 * filter is null until set; items is a mutable list that starts empty and is shared by reference.
 */
internal class AppointmentListData(
    val appointmentsRepository: AppointmentRepository,
    val preferenceRepository: IPreferenceRepository,
    val listFactory: AppointmentItemSource
) {
    var filter: AppointmentsPagingSource? = null
    val items = ArrayList<AppointmentData>()

    /**
     * A new paging source over the appointments fetched so far; it becomes [filter], the one a
     * fetched page invalidates.
     */
    val appointmentPagingProvider = Provider {
        synchronized(items) { AppointmentsPagingSource(items, listFactory).also { filter = it } }
    }

    /**
     * Keeps a fetched page: an appointment fetched again replaces its earlier copy. The list shown
     * is then loaded again.
     */
    fun fetchAppointments(page: List<AppointmentData>) {
        synchronized(items) {
            page.forEach { appointment ->
                val index = items.indexOfFirst { it.id == appointment.id }
                if (index >= 0) items[index] = appointment else items.add(appointment)
            }
        }
        filter?.invalidate()
    }
}
