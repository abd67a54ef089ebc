package com.calvavex.clients.settings

/**
 * What the portal tells about the signed-in client's practice; the default has none.
 * [isCoupleProfile] and [isContactsProfile] tell when the session opens as a couple or as a
 * client's contact rather than as the client.
 */
data class Environment(
    val practice: Practice? = null,
    val clientOptions: List<Client>? = null,
    val isCoupleProfile: Boolean = false,
    val isContactsProfile: Boolean = false
)
