package notifications

import app.auth.fields.IAuthRecordRepository
import com.calvavex.clients.settings.IPreferenceRepository

/**
 * Where the signed-in profiles' unread notifications are read from: their auth records, and the
 * current client.
 */
class UnreadNotificationUseCase(
    val authRepository: IAuthRecordRepository,
    val preferenceRepository: IPreferenceRepository
)
