/*
 * Suspend block that ProfileRepository.refreshProfile runs; it calls profileFetch on
 * MessagingApiManager inside retryOnAuthFailure(3).
 */
package app.data.repository

import com.calvavex.clients.repository.base.ResultWrapper

internal class FetchProfileApiBlock constructor(private val repository: ProfileRepository) :
  suspend () -> ResultWrapper<*> {
  override suspend fun invoke(): ResultWrapper<*> =
    repository.api.retryOnAuthFailure(3) { profileFetch() }
}
