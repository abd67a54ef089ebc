/*
 * Sends the auto-admit call setting for one auth record. It looks up that record's stored id, runs
 * the retried UpdateSetting request on the IO dispatcher, and reduces the outcome to Success(Unit)
 * or a Failure that keeps the exception and code.
 */
package app.call.settings

import app.auth.fields.AuthRecordRepository
import app.auth.fields.AuthRecordRepositoryImpl
import app.auth2.ApiManager
import app.auth2.ApiManagerImpl
import app.auth2.UpdateSetting
import app.result.Failure
import app.result.Result
import app.result.Success
import com.calvavex.clients.core.di.dispatchers.ICoroutineDispatchers

class UpdateCallSettingsUseCase(
  private val apiManager: ApiManager,
  private val authRecordRepository: AuthRecordRepository,
  private val dispatchers: ICoroutineDispatchers
) {

  suspend fun updateCallSettings(authRecordId: String, autoAdmit: Boolean): Result {
    // first() throws when no record matches authRecordId, so nothing is sent in that case.
    val uuid = (authRecordRepository as AuthRecordRepositoryImpl).findByPracticeId(authRecordId).first().id
    
    return invokeWithScope(dispatchers.io()) {
      val apiManagerImpl = apiManager as ApiManagerImpl
      apiManagerImpl.retryWithDefaults(
        block = UpdateSetting(apiManagerImpl, uuid, authRecordId, autoAdmit)
      )
    }.run {
      when (this) {
        is app.result.Success -> Success(Unit)
        is app.result.Failure -> Failure(exception, code)
      }
    }
  }
}
