package app.data.repository

import app.auth2.AuthTokenRefresher

internal class CptCodeContinuation(
    private val repository: CptCodeRepository,
    private val keyword: String,
) : suspend () -> Any {
    override suspend fun invoke(): Any {
        // apiManager must be an AuthTokenRefresher; the keyword goes to fetchToken unchanged.
        return (repository.apiManager as AuthTokenRefresher).fetchToken(keyword)
    }
}
