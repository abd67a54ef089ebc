package com.calvavex.clients.settings

/**
 * A client the signed-in account may act for; [createdAt] in epoch millis.
 */
data class Client(val id: String, val createdAt: Long)
