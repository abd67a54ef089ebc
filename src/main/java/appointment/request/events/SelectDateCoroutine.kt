/*
 * Loads the calendar between showLoading and hideLoading, stores its selected day and calendar
 * info on the view model, then refreshes the screen with the loaded list items.
 */
package appointment.request.events

import com.calvavex.clients.module.appointment.request.screens.date.viewmodel.AppointmentRequestDateViewModel
import appointment.request.AppointmentRequestChildScreenData

class SelectDateCoroutine(private val viewModel: AppointmentRequestDateViewModel) {

    suspend operator fun invoke() = with(viewModel) {
        showLoading()

        val calendarLoader = this.calendarLoader
        val result = calendarLoader.load()
        selectedDay = result.selectedDay
        calendarInfo = result.calendarInfo

        // With no current screen data, null is passed instead of new items.
        updateScreenData(if (currentScreenData() != null) {
            AppointmentRequestChildScreenData.ofListItems(result.listItems)
        } else null)

        hideLoading()
    }
}
