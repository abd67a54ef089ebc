package app.auth2

import com.calvavex.messaging.common.network.JSONApiRequestParameters

class FetchDocumentsQuery(
  private val repository: AuthTokenRefresher,
  private val recordId: Int,
  private val parameters: JSONApiRequestParameters,
) {
  suspend operator fun invoke(): ResponseBody? {
    // Only the parameters' paramsMap is sent, alongside the numeric recordId.
    return repository.tokenApi.getClient(recordId, parameters.paramsMap)
  }
}
