/*
 * Recomputes the appointment view-all screen state from the paging refresh status, connectivity
 * and the fragment's view model list data, then writes it back through the view model. The
 * fragment host must currently target an AppointmentViewAllFragment, or the cast fails.
 */
package app.ui

import app.appointments.list.AppointmentListData
import app.bridge.TaggedDelegate
import app.ui.appointments.AppointmentViewAllScreenData
import com.calvavex.clients.module.appointment.viewall.AppointmentViewAllFragment
import paging.LoadStateSnapshot
import paging.LoadStatus
import pagingui.ViewAllState
import pullrefresh.IndicatorState
import uistate.ObservableState

class AppointmentViewAllUpdater(
    private val viewAllState: ViewAllState,
    private val fragmentHost: TaggedDelegate,
    private val connectivity: IndicatorState
) {
    fun update() {
        val combinedLoadStates = (viewAllState.loadStates as ObservableState).value as LoadStateSnapshot
        val isNotLoading = combinedLoadStates.refresh == LoadStatus.NOT_LOADING
        val isOnline = connectivity.manager.isOnline()

        val fragment = fragmentHost.target as AppointmentViewAllFragment
        val viewModel = fragment.getViewModel()
        val currentState = viewModel.getState() as AppointmentViewAllScreenData?
        val listData = viewModel.listData
        // With no existing state, null is written back and nothing is built; otherwise the current
        // listItems are carried over unchanged.
        val newState = if (currentState != null) {
            // For example, a refresh still loading while online gives false, as does a finished
            // refresh while offline.
            val isRefreshing = isNotLoading && isOnline
            val appointmentListData = listData.value as AppointmentListData
            val environments = appointmentListData.preferenceRepository.currentEnvironments
            // Requesting is allowed only if the environments permit it for the current items and
            // that list is non-empty, so an empty list always yields false.
            val canRequest = environments.canRequestAppointment(appointmentListData.items) && (listData.value as AppointmentListData).items.isNotEmpty()
            AppointmentViewAllScreenData(canRequest, isRefreshing, currentState.listItems)
        } else null
        viewModel.setState(newState)

        // This runs after setState, so canRequest above is computed from the items before they are
        // cleared; the list is emptied only when refresh is NOT_LOADING.
        if (isNotLoading) {
            (listData.value as AppointmentListData).items.clear()
        }
    }
}
