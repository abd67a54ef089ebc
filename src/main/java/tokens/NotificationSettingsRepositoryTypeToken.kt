/*
 * Captures NotificationSettingsRepository as a Kodein TypeReference; the Int constructor discards
 * its argument and builds the same token.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package tokens

import app.data.repository.NotificationSettingsRepository
import org.kodein.type.TypeReference

class NotificationSettingsRepositoryTypeToken() : TypeReference<NotificationSettingsRepository>() {
    constructor(ignored: Int) : this()
}
