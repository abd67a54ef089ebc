/*
 * Keeps the dashboard message stream in step with the selected environment.
 */
package app.navigation

import com.calvavex.clients.module.dashboard.viewmodel.DashboardFragmentViewModel

internal class ObserveEnvironmentUpdatesJob(
    private val viewModel: DashboardFragmentViewModel,
) {
    suspend operator fun invoke() {
        // Suspends for as long as the flow stays open and switches the stream once for each
        // emitted update.
        return viewModel.preferenceRepository
            .value
            .environmentUpdatedFlow
            .collect { viewModel.switchDashboardMessageStreamToNewEnvironment() }
    }
}
