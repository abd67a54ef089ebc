/*
 * Runs the notification permission request as one suspend call. It shows loading and calls
 * onStart, then clears the denied-once flag, refreshes the settings, fetches a push token and
 * calls onSuccess. Any exception other than cancellation goes to onError, and loading is then
 * hidden.
 */
package app.notifications.settings

import app.pushnotifications.PushTokenContinuation
import kotlin.coroutines.cancellation.CancellationException
import com.calvavex.clients.module.notifications.viewmodel.NotificationsSettingsViewModel

class NotificationsPermissionCoroutine(
    private val notificationsSettingsViewModel: NotificationsSettingsViewModel,
    private val onStart: () -> Unit,
    private val onSuccess: () -> Unit,
    private val onError: () -> Unit
) {

    suspend fun requestPermission() {
        notificationsSettingsViewModel.showLoading()
        onStart.invoke()
        try {
            notificationsSettingsViewModel.preferenceRepository.value.notificationsPermissionDeniedOnce = false
            notificationsSettingsViewModel.refreshNotificationSettings()
            notificationsSettingsViewModel.pushTokenManager.apply {
                fetchTokenThen(PushTokenContinuation(this))
            }
            onSuccess.invoke()
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine still cancels. In that case the
            // hideLoading call below is not reached.
            throw e
        } catch (e: Exception) {
            // Any failure, including in onSuccess, is reported through onError
            onError.invoke()
        }
        notificationsSettingsViewModel.hideLoading()
    }
}
