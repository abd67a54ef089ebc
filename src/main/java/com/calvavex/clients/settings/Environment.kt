package com.calvavex.clients.settings

/**
 * What the portal tells about the signed-in client's practice; the default has none.
 */
data class Environment(
    val practice: Practice? = null,
    val clientOptions: List<Client>? = null,
    val client: Client? = null,
    val clientAccess: ClientAccess? = null
) {
    /**
     * A client access is set up for the session.
     */
    val isClientAuthorized: Boolean get() = clientAccess != null

    val isMessagingEnabled: Boolean get() = client?.isMessagingEnabled == true

    /**
     * The session belongs to a contact of the client (the client access names another client).
     */
    val isContactsProfile: Boolean get() = clientAccess?.client != null && clientAccess.client.id != client?.id

    /**
     * Contact profiles take their messages from the client access's client.
     */
    fun hasNewMessages(option: Client): Boolean =
        (if (isContactsProfile) clientAccess?.client else option)?.hasNewMessages() == true

    /** Announcements are on when the practice says they are available. */
    fun isAnnouncementsEnabled(): Boolean = practice?.announcementsAvailable == true

    fun hasClientWithId(id: String): Boolean = client?.id == id || clientOptions.orEmpty().any { it.id == id }
}

/**
 * The session's access to the practice's portal.
 */
data class ClientAccess(val id: String, val eulaAgreementAccepted: Boolean, val client: Client?)
