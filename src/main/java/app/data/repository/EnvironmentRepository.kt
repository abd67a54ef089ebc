/*
 * Loads client Environments through ApiManager by calling invokeWithScope on dispatchers.io().
 * fetchEnvironment runs a FetchCurrentPracticeCoroutine block, converts a success with
 * asEnvironment, and rebuilds a failure with the same exception and code. fetchNetworkEnvironments
 * calls fetchEnvironment once for each visible, logged-in auth record, one after another.
 */
package app.data.repository

import app.auth.fields.AuthRecordRepository
import app.auth2.ApiManager
import com.calvavex.clients.network.auth.AuthRecord
import com.calvavex.clients.core.di.dispatchers.ICoroutineDispatchers
import com.calvavex.clients.network.resources.asEnvironment
import com.calvavex.clients.repository.base.ResultWrapper
import com.calvavex.clients.settings.Environment
import com.calvavex.clients.settings.IPreferenceRepository

/**
 * Repository for loading up anything other than AuthRecords related to environments.
 */
class EnvironmentRepository constructor(
  internal val authRecordRepository: AuthRecordRepository,
  internal val apiManager: ApiManager,
  internal val dispatchers: ICoroutineDispatchers,
  internal val preferenceRepository: IPreferenceRepository
) {

  suspend fun fetchEnvironment(
    clientId: String,
    useKnownIfFetchFails: Boolean
  ): ResultWrapper<Environment> {
    return when (val result =
      dispatchers.io().invokeWithScope(FetchCurrentPracticeCoroutine(this, clientId, useKnownIfFetchFails))) {
      is ResultWrapper.Success -> ResultWrapper.Success(result.value.asEnvironment())
      is ResultWrapper.Failure -> ResultWrapper.Failure(result.exception, result.code)
    }
  }

  /**
   * The environments of every client stored on this device; the first failed fetch fails all.
   */
  suspend fun fetchNetworkEnvironments(): ResultState {
    val environments = ArrayList<Environment>()
    // Only LOGGED_IN records are fetched; when there are none, the loop is skipped and an empty
    // SuccessResult is returned.
    for (record in authRecordRepository.findVisibleRecords().filter { it.state == AuthRecord.AuthRecordState.LOGGED_IN }) {
      // The fetches run one at a time with false for useKnownIfFetchFails, and the first Failure
      // returns its ErrorResult at once, dropping any environments already gathered.
      when (val result = fetchEnvironment(record.id.toString(), false)) {
        is ResultWrapper.Success -> environments.add(result.value)
        is ResultWrapper.Failure -> return ErrorResult(result.exception)
      }
    }
    return SuccessResult(environments)
  }
}
