/*
 * Groups an auth record repository, an unread notification use case and a string provider as
 * read-only properties, with no logic of its own.
 */
package app.factories

import app.auth.fields.AuthRecordRepository2
import notifications.UnreadNotificationUseCase
import strings.StringProvider

class SelectedProfileFactory(
    val authRecordRepository: AuthRecordRepository2,
    val unreadNotificationUseCase: UnreadNotificationUseCase,
    val stringProvider: StringProvider
)
