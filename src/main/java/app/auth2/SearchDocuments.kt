package app.auth2

import com.calvavex.messaging.common.network.JSONApiRequestParameters

class SearchDocuments(
  private val repository: AuthTokenRefresher,
  private val documentId: String,
  private val parameters: JSONApiRequestParameters,
) {
  /**
   * Fetches an environment response, passing documentId and only the parameters' paramsMap.
   */
  suspend operator fun invoke(): EnvironmentResponse? {
    return repository.tokenApi.getEnvironment(documentId, parameters.paramsMap)
  }
}
