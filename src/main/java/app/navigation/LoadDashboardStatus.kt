/*
 * Loads conversations through the view model and sends the appointment view-all destination only
 * when the returned collection is non-empty.
 */
package app.navigation

import com.calvavex.clients.module.dashboard.viewmodel.DashboardActivityViewModel

internal class LoadDashboardStatus(
    private val viewModel: DashboardActivityViewModel
) {
    suspend operator fun invoke() {
        if (viewModel.loadConversations().isNotEmpty()) {
            viewModel.sendAction(AppointmentViewAllDestination)
        }
    }
}
