/*
 * Builds the settings payload for one auth record and sends it to the server with the push
 * registration id, returning the result of saveSettingsRemote. Locally cached settings take
 * precedence, and each missing cached flag is sent as false. Without a cache, every flag gets the
 * same default.
 */
package app.pushnotifications

import com.calvavex.clients.network.resources.NotificationSettingsResource

class NotificationSettingsUpdateContinuation(
    private val manager: PushRegistrationManager,
    private val recordId: Int,
    private val registrationId: String,
) {
    /**
     * The default is true until notifications permission has been denied once, and false after
     * that for all four flags.
     */
    suspend operator fun invoke() =
        (!manager.preferenceRepository.notificationsPermissionDeniedOnce).let { defaultValue ->
            with(manager.pushNotificationsRepository) {
                (getCachedSettings()?.let {
                    NotificationSettingsResource.NotificationSettings(
                        notificationMessagesEnabled = it.notificationMessagesEnabled ?: false,
                        notificationInvoiceEnabled = it.notificationInvoiceEnabled ?: false,
                        notificationDocumentEnabled = it.notificationDocumentEnabled ?: false,
                        notificationAnnouncementsEnabled = it.notificationAnnouncementsEnabled ?: false,
                    )
                } ?: NotificationSettingsResource.NotificationSettings(
                    notificationMessagesEnabled = defaultValue,
                    notificationInvoiceEnabled = defaultValue,
                    notificationDocumentEnabled = defaultValue,
                    notificationAnnouncementsEnabled = defaultValue,
                )).let { payload ->
                    saveSettingsRemote(recordId.toString(), registrationId, payload)
                }
            }
        }
}
