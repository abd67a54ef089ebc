package app.auth2

import com.calvavex.messaging.common.network.JSONApiRequestParameters

class SearchDocuments(
  private val apiManager: ApiManager,
  private val path: String,
  private val document: JSONApiRequestParameters,
) : suspend () -> EnvironmentResponse {
  /**
   * Fetches an environment response, passing the client id in path and only the parameters' paramsMap.
   */
  override suspend operator fun invoke(): EnvironmentResponse {
    return apiManager.getApi().getEnvironment(path, document.paramsMap)
  }
}
