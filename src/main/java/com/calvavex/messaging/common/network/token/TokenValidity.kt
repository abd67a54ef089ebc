package com.calvavex.messaging.common.network.token

/** A token is valid until its expiry time. */
fun TokenInfo.isValid() = System.currentTimeMillis() < expiredAt
