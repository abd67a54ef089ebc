package com.calvavex.clients.network.resources

import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * A device's push token with the kinds of notification the client wants on it.
 */
@JsonApi(type = "mobileAppPushTokens")
data class NotificationSettingsResource(
    val token: String? = null,
    val notificationSettings: NotificationSettings? = null
) : Resource() {

    /**
     * Sent as one nested attribute object; a missing flag stays null.
     */
    data class NotificationSettings(
        val notificationMessagesEnabled: Boolean? = null,
        val notificationInvoiceEnabled: Boolean? = null,
        val notificationDocumentEnabled: Boolean? = null,
        val notificationAnnouncementsEnabled: Boolean? = null
    )

    companion object {
        fun new_(token: String, notificationSettings: NotificationSettings) =
            NotificationSettingsResource(token, notificationSettings)
    }
}
