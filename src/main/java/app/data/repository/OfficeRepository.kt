/*
 * Fetches a device's office list by calling invokeWithScope on dispatchers.io() to run
 * FetchOfficesBlock.
 */
package app.data.repository

import app.auth2.ApiManager
import com.calvavex.clients.core.di.dispatchers.ICoroutineDispatchers
import com.calvavex.clients.network.resources.asOfficeData
import com.calvavex.clients.repository.base.ResultWrapper

class OfficeRepository constructor(
  internal val apiManager: ApiManager,
  private val dispatchers: ICoroutineDispatchers
) {
  /**
   * On success, each OfficeResource is mapped with asOfficeData, keeping list order; a failure is
   * rebuilt with its original exception and code.
   */
  suspend fun fetchOffices(deviceId: String, pushToken: String) =
    when (val result = dispatchers.io().invokeWithScope(FetchOfficesBlock(this, deviceId, pushToken))) {
      is ResultWrapper.Success -> ResultWrapper.Success(result.value.map { it.asOfficeData() })
      is ResultWrapper.Failure -> ResultWrapper.Failure(result.exception, result.code)
    }
}
