/*
 * Wraps the first string and the notification settings in a NotificationSettingsResource, then
 * sends it with the label through the token API's registerPushToken call.
 */
package app.auth2

import com.calvavex.clients.network.resources.NotificationSettingsResource

class UpdateNotificationSettings(
        private val service: ApiManager,
        private val label: String,
        private val first: String,
        private val settings: NotificationSettingsResource.NotificationSettings

) {
    suspend operator fun invoke(): Any? {
        val api = service.tokenApi
        val resource = NotificationSettingsResource.new_(first, settings)
        return api.registerPushToken(label, resource)
    }
}
