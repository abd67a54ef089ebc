/*
 * Switches the client through the view model's client-switch use case, passing along the integer
 * supplied at construction.
 */
package app.navigation

import com.calvavex.clients.module.dashboard.viewmodel.DashboardActivityViewModel

internal class ObserveDashboardSetting(
    private val viewModel: DashboardActivityViewModel,
    private val data: Int
) {
    suspend operator fun invoke() {
        viewModel.clientSwitchUseCase.value.switchClient(data)
    }
}
