/*
 * Syncs a token into the token repository, using the given token or, if it is null, the current
 * auth record's access token.
 */
package app.auth2

class SaveSessionToken(val repository: AuthTokenRefresher, val token: String?) {

    suspend operator fun invoke() {
        if (token != null) {
            repository.tokenRepository.syncToken(token)
        } else {
            val token = repository.tokenRepository.authRecordRepository.findCurrentRecord()
            // If there is no record or no access token, an empty string is synced rather than
            // skipping the sync.
            repository.tokenRepository.syncToken(token?.accessToken ?: "")
        }
    }
}
