package app.service

import app.auth.fields.AuthRecordRepository2
import com.calvavex.clients.settings.IPreferenceRepository

/**
 * The signed-in sessions' records, and the messaging API endpoint the settings hold.
 */
class AuthSessionHolder(
    val authRecordSource: AuthRecordRepository2,
    private val preferenceRepository: IPreferenceRepository
) : ServiceListener {

    /** The endpoint without a trailing slash, as the socket adds its path to it. */
    override fun getEndpoint(): String = preferenceRepository.messagingApiOriginEndpoint.removeSuffix("/")
}
