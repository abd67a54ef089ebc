/*
 * Suspend block that sends a user's notification settings through a
 * NotificationSettingsRepository's api, with the whole update call wrapped in retryWithDefaults.
 */
package app.data.repository

import com.calvavex.clients.network.resources.NotificationSettingsResource
import com.calvavex.clients.repository.base.ResultWrapper

internal class UpdateNotificationSettingsBlock constructor(
  private val repository: NotificationSettingsRepository,
  private val userId: String,
  private val settingId: String,
  private val notificationSettings: NotificationSettingsResource.NotificationSettings
) : suspend () -> ResultWrapper<*> {
  override suspend fun invoke(): ResultWrapper<*> {
    return repository.api.retryWithDefaults {
      // Named arguments are used here: settingId goes in as the token parameter, and the settings
      // object and userId map one to one.
      repository.api.updateNotificationSettings(
        settings = notificationSettings,
        userId = userId,
        token = settingId
      )
    }
  }
}
