/*
 * Holds one NotificationSettingsRepository instance, exposed read-only through its repository
 * property.
 */
package app.di.messages

import app.data.repository.NotificationSettingsRepository

class RepositoryHolder(
    val repository: NotificationSettingsRepository
)
