/*
 * Suspend block that OfficeRepository.fetchOffices runs on the IO dispatcher; it passes the device
 * ID and push token to ApiManager.getOffices and returns that result unchanged.
 */
package app.data.repository

import com.calvavex.clients.network.resources.OfficeResource
import com.calvavex.clients.repository.base.ResultWrapper

internal class FetchOfficesBlock constructor(
  private val repository: OfficeRepository,
  private val deviceId: String,
  private val pushToken: String
) : suspend () -> ResultWrapper<List<OfficeResource>> {
  override suspend fun invoke(): ResultWrapper<List<OfficeResource>> =
    repository.apiManager.getOffices(deviceId, pushToken)
}
