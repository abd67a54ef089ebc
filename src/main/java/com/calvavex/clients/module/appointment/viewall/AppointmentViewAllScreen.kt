/*
 * Renders AppointmentsScreen.Content from the view model's LiveData state and routes its callbacks
 * to the view model. Back and opening an appointment become navigation actions, and
 * pull-to-refresh writes isRefreshing into the state.
 */
package com.calvavex.clients.module.appointment.viewall

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import app.messages.AppointmentAction
import app.ui.ActionListener
import app.ui.AppointmentsScreen
import appointments2.AppointmentItem
import app.navigation.OpenAppointmentDetailsScreen
import com.calvavex.clients.module.appointment.details.AppointmentDetailsArgs
import com.calvavex.clients.module.appointment.viewall.viewmodel.AppointmentViewAllViewModel

/**
 * The list of appointments as its view model's state has it.
 */
@Composable
internal fun AppointmentViewAllScreen(viewModel: AppointmentViewAllViewModel) {
    val screenState by viewModel.screenState.observeAsState()
    // Nothing is composed until the state holds data.
    val screenData = screenState?.data ?: return
    // Because it is keyed on viewModel, the same listener is kept across recompositions.
    val actionListener = remember(viewModel) { ViewAllActionListener(viewModel) }
    AppointmentsScreen.Content(screenData, actionListener)
}

private class ViewAllActionListener(private val viewModel: AppointmentViewAllViewModel) : ActionListener {
    override fun onBackClick() = viewModel.navigate(AppointmentAction.Back)

    // The request button stays hidden.
    override fun onRequestNewClick() {}

    override fun onAction(appointment: AppointmentItem) =
        viewModel.navigate(OpenAppointmentDetailsScreen(AppointmentDetailsArgs(appointment)))

    override fun onRefreshingChanged(isRefreshing: Boolean) {
        // Without a current state the flag is dropped. Otherwise it is copied into a new state,
        // which recomposes the screen.
        viewModel.currentState?.let { viewModel.setState(it.copy(isRefreshing = isRefreshing)) }
    }
}
