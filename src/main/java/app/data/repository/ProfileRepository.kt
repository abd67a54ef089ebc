/*
 * Refreshes the profile by running FetchProfileApiBlock through invokeWithScope on the IO
 * dispatcher.
 */
package app.data.repository

import app.messaging.api.MessagingApiManager
import app.messaging.store.ProfileDao
import com.calvavex.clients.core.di.dispatchers.ICoroutineDispatchers
import com.calvavex.clients.repository.base.ResultWrapper

class ProfileRepository internal constructor(
  internal val dispatchers: ICoroutineDispatchers,
  internal val dao: ProfileDao,
  internal val api: MessagingApiManager
) {
  /**
   * The block returns ResultWrapper<*>, so the success value is rewrapped as Any?; a failure keeps
   * its exception and code.
   */
  suspend fun refreshProfile(): ResultWrapper<Any?> =
    when (val result = dispatchers.io().invokeWithScope(FetchProfileApiBlock(this))) {
      is ResultWrapper.Success -> ResultWrapper.Success(result.value)
      is ResultWrapper.Failure -> ResultWrapper.Failure(result.exception, result.code)
    }
}
