package eula

import com.calvavex.clients.repository.base.ResultWrapper
import app.auth2.FetchCurrentUser
import gateway.ApiGateway

/**
 * Tells the portal that the signed-in client accepted the licence agreement.
 */
class GatewayEulaUseCase(private val apiGateway: ApiGateway) {
    suspend operator fun invoke(): ResultWrapper<Unit> = apiGateway.request { FetchCurrentUser(apiGateway.apiManager)().close() }
}
