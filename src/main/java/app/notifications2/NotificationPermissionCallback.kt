/*
 * Handles the result of a notification permission request from the settings fragment, where index
 * selects the notification type. Index 0 is messages, 1 is announcements, 2 is invoices and any
 * other value is documents. A grant enables that type through the view model. A denial only sets
 * the preference flag that permission was denied once.
 */
package app.notifications2

import com.calvavex.clients.module.notifications.ui.NotificationsSettingsFragment
import result.PermissionResultCallback

class NotificationPermissionCallback(
    private val fragment: NotificationsSettingsFragment,
    private val index: Int
) : PermissionResultCallback {
    override fun onPermissionResult(result: Any?) {
        // The cast throws ClassCastException when result is null or not a Boolean.
        val isGranted = result as Boolean
        when (index) {
            0 -> {
                if (isGranted) fragment.viewModel.enableMessagesNotifications()
                else fragment.viewModel.preferenceRepository.value.notificationsPermissionDeniedOnce = true
            }
            1 -> {
                if (isGranted) fragment.viewModel.enableAnnouncementsNotifications()
                else fragment.viewModel.preferenceRepository.value.notificationsPermissionDeniedOnce = true
            }
            2 -> {
                if (isGranted) fragment.viewModel.enableInvoicesNotifications()
                else fragment.viewModel.preferenceRepository.value.notificationsPermissionDeniedOnce = true
            }
            else -> {
                if (isGranted) fragment.viewModel.enableDocumentsNotifications()
                else fragment.viewModel.preferenceRepository.value.notificationsPermissionDeniedOnce = true
            }
        }
    }
}
