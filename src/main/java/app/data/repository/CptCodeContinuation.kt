/*
 * Asks the repository's apiManager, cast to the auth ApiManager, for the CPT codes matching
 * keyword, and returns its Result unchanged.
 */
package app.data.repository

import app.auth2.ApiManager as AuthTokenRefresher
import app.result.Result

internal class CptCodeContinuation(
    private val repository: CptCodeRepository,
    private val keyword: String,
) : suspend () -> Result {
    override suspend fun invoke(): Result {
        return (repository.apiManager as AuthTokenRefresher).getCptCodes(keyword)
    }
}
