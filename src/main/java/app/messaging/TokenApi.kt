/*
 * Declares the Retrofit call that POSTs to tokens, returning a TokenResponse.
 */
package app.messaging

import com.calvavex.messaging.common.network.token.TokenResponse
import retrofit2.http.POST

interface TokenApi {

    /**
     * @return token
     */
    @POST("tokens")
    suspend fun fetchToken(): TokenResponse
}
