/*
 * Suspend block that ApiRepository.resetPassword runs; it asks the ApiManager for sign-in links
 * for its key, wrapped in retryCalls(3).
 */
package app.data.repository

import com.calvavex.clients.repository.base.ResultWrapper

internal class ClearByKeyBlock constructor(
  private val repository: ApiRepository,
  private val key: String
) : suspend () -> ResultWrapper<*> {
  override suspend fun invoke(): ResultWrapper<*> =
    repository.apiManager.retryCalls(3) { requestSignInLinks(key) }
}
