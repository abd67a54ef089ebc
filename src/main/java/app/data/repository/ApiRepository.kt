package app.data.repository

import app.auth.fields.AuthRecordRepository
import app.result.Result
import app.result.safeCall
import com.calvavex.clients.network.resources.CfaTokenResource
import com.calvavex.clients.repository.base.ResultWrapper
import mappers.toAuthRecords
import app.auth2.ApiManager
import com.calvavex.clients.core.di.dispatchers.ICoroutineDispatchers
import com.calvavex.clients.settings.IPreferenceRepository

/**
 * Repository for loading up anything other than AuthRecords related to api calls.
 */
class ApiRepository constructor(
  internal val authRecordRepository: AuthRecordRepository,
  internal val apiManager: ApiManager,
  private val dispatchers: ICoroutineDispatchers,
  private val preferenceRepository: IPreferenceRepository
) {

  val settings: IPreferenceRepository get() = preferenceRepository

  /**
   * Asks for a sign-in link for [email]; an HTTP error comes back as a Failure with its code.
   */
  suspend fun resetPassword(email: String): Result = safeCall { ClearByKeyBlock(this, email)() }

  @Suppress("UNCHECKED_CAST")
  suspend fun submitCfaTokenBlock(cfaToken: CfaTokenResource): ResultWrapper<List<CfaTokenResource>> =
    dispatchers.io().invokeWithScope(SubmitCfaTokenBlock(this, cfaToken)) as ResultWrapper<List<CfaTokenResource>>

  fun saveAuthRecords(sessions: List<CfaTokenResource>) = authRecordRepository.saveAuthRecords(sessions.toAuthRecords())
}
