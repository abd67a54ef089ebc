package messaging

import app.auth.fields.AuthRecordRepository2
import app.auth2.ApiManager
import oauth.OAuthTokenProvider

/**
 * The current client's portal session as the messaging token request needs it.
 */
class OAuthTokenProviderImpl(
    private val authRecordRepository: AuthRecordRepository2,
    private val apiManager: ApiManager
) : OAuthTokenProvider {

    override fun getToken(): String = authRecordRepository.findCurrentRecord()?.accessToken.orEmpty()

    /** Trades the session's refresh token for a new access token; a failure leaves the old one. */
    override suspend fun refreshToken() {
        apiManager.retryWithDefaults(forceToken = true) {}
    }
}
