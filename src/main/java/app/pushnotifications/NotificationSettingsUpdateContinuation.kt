package app.pushnotifications

import app.extensions.orDefault
import com.calvavex.clients.network.resources.NotificationSettingsResource

class NotificationSettingsUpdateContinuation(
    private val manager: PushRegistrationManager,
    private val recordId: Int,
    private val registrationId: String,
) {
    /**
     * Without cached settings, every flag defaults to true unless notification permission was
     * denied once, then all default to false.
     */
    suspend operator fun invoke() =
        (!manager.preferenceRepository.getNotificationsPermissionDeniedOnce()).let { defaultValue ->
            with(manager.pushNotificationsRepository) {
                (getCachedSettings()?.let {
                    // Cached flags pass through orDefault, and the same payload is sent for every
                    // record id.
                    NotificationSettingsResource.NotificationSettings(
                        notificationMessagesEnabled = it.notificationMessagesEnabled.orDefault(),
                        notificationInvoiceEnabled = it.notificationInvoiceEnabled.orDefault(),
                        notificationDocumentEnabled = it.notificationDocumentEnabled.orDefault(),
                        notificationAnnouncementsEnabled = it.notificationAnnouncementsEnabled.orDefault(),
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
