package com.calvavex.messaging.common.network.token

/**
 * The messaging API token and when it expires, in epoch millis.
 */
data class TokenInfo(
    val messagingToken: String,
    val expiredAt: Long
)
