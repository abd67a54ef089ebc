/*
 * Asks the view model to load the dashboard, always passing true as the flag.
 */
package app.navigation

import com.calvavex.clients.module.dashboard.viewmodel.DashboardActivityViewModel

internal class ObserveDashboardFlag(
    private val viewModel: DashboardActivityViewModel
) {
    suspend operator fun invoke() {
        viewModel.loadDashboard(true)
    }
}
