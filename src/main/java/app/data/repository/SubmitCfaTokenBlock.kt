/*
 * Suspend block that ApiRepository.submitCfaTokenBlock runs on the IO dispatcher; it hands the
 * token straight to ApiManager.refreshCfaToken without any retry wrapper.
 */
package app.data.repository

import com.calvavex.clients.network.resources.CfaTokenResource
import com.calvavex.clients.repository.base.ResultWrapper

internal class SubmitCfaTokenBlock constructor(
  private val repository: ApiRepository,
  private val cfaToken: CfaTokenResource
) : suspend () -> ResultWrapper<*> {
  override suspend fun invoke(): ResultWrapper<*> = repository.apiManager.refreshCfaToken(cfaToken)
}
