/*
 * Sends a LiveData value to an AppointmentDetailsFragment: kind 0 casts it to AppointmentAction
 * for onDestinationChanged, and any other kind casts it to CalendarEvent for onControlEvent.
 */
package app.di5

import app.messages.AppointmentAction
import app.messages.CalendarEvent
import com.calvavex.clients.module.appointment.details.AppointmentDetailsFragment

internal class AppointmentEventRouter (private val fragment: AppointmentDetailsFragment, private val kind: Int) : Function1<Any?, Unit> {
  override fun invoke(it: Any?) {
    val flags = BaseViewModelFragment.NO_FLAGS
    when (kind) {
      0 -> fragment.onDestinationChanged(it as AppointmentAction)
      else -> fragment.onControlEvent(it as CalendarEvent)
    }
  }
}
