package oauth

/**
 * The signed-in session's OAuth access token, which the messaging API takes to issue its own token.
 */
interface OAuthTokenProvider {

    /** The current session's access token; empty when no client is signed in. */
    fun getToken(): String

    /** Renews the current session's access token. */
    suspend fun refreshToken()
}
