/*
 * Loads one client record by numeric id, sends the request parameters as a query map, and may
 * return null.
 */
package app.auth2

import com.calvavex.clients.network.resources.ClientsRes

import com.calvavex.messaging.common.network.JSONApiRequestParameters

class FetchDocumentsQuery(
  private val repository: ApiManager,
  private val recordId: Int,
  private val parameters: JSONApiRequestParameters,
) {
  suspend operator fun invoke(): ClientsRes? {
    return repository.tokenApi.getClient(recordId, parameters.paramsMap)
  }
}
