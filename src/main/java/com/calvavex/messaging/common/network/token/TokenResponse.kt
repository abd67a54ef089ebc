package com.calvavex.messaging.common.network.token

/**
 * The messaging API's answer to a token request.
 */
data class TokenResponse(val token: String)
