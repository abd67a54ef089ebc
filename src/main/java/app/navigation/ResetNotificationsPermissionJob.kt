/*
 * Clears the notifications-permission-denied flag and registers again for push notifications.
 */
package app.navigation

import app.logging.Logger
import com.calvavex.clients.module.dashboard.viewmodel.DashboardActivityViewModel

internal class ResetNotificationsPermissionJob(
    private val viewModel: DashboardActivityViewModel
) {
    suspend operator fun invoke() {
        // The flag is cleared first, so it stays cleared even if registration throws; failures are
        // only logged.
        try {
            viewModel.settings.notificationsPermissionDeniedOnce = false
            viewModel.pushNotificationsRegistrationUseCase.fetchTokenAndRegister()
        } catch (e: Exception) {
            Logger.logException()
        }
    }
}
