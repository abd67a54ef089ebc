/*
 * Suspend block that asks an AppointmentRepository's ApiManager to refresh the environment for
 * deviceId, passing immediate along, inside retryWithDefaults.
 */
package app.data.repository

import com.calvavex.clients.repository.base.ResultWrapper

internal class RefreshEnvironmentBlock constructor(
  private val repository: AppointmentRepository,
  private val deviceId: String,
  private val immediate: Boolean
) : suspend () -> ResultWrapper<*> {
    override suspend fun invoke(): ResultWrapper<*> =
    repository.apiManager.retryWithDefaults { repository.apiManager.refreshEnvironment(deviceId, immediate) }
}
