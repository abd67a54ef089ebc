package com.calvavex.clients.network.resources

import moe.banana.jsonapi2.HasMany
import moe.banana.jsonapi2.HasOne
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * A session with one practice. Sent with a sign-in link's [token], a Google id token in
 * [googleTokenValue], or a refresh token in [token] to renew it; the reply carries the tokens and
 * links the client access, the practice and the clients it opens.
 */
@JsonApi(type = "cfaTokens")
data class CfaTokenResource(
    val token: String? = null,
    val googleTokenValue: String? = null,
    val accessToken: String? = null,
    val refreshToken: String? = null,
    /**
     * When the access token expires, in epoch millis.
     */
    val accessTokenExpirationTime: Long? = null,
    val clientAccess: HasOne<ClientAccessResource>? = null,
    val practice: HasOne<PracticeResource>? = null,
    val clients: HasMany<ClientResources>? = null
) : Resource() {

    companion object {
        fun new(token: String) = CfaTokenResource(token = token)

        fun newGoogleTokenValue(token: String) = CfaTokenResource(googleTokenValue = token)
    }
}
