package com.calvavex.clients.settings

/**
 * What the portal tells about the signed-in client's practice; the default has none.
 * [isCoupleProfile] and [isContactsProfile] tell when the session opens as a couple or as a
 * client's contact rather than as the client.
 */
data class Environment(
    val practice: Practice? = null,
    val clientOptions: List<Client>? = null,
    val client: Client? = null,
    val clientAccess: ClientAccess? = null,
    val isCoupleProfile: Boolean = false,
    val isContactsProfile: Boolean = false
) {
    /**
     * A client access is set up for the session.
     */
    val isClientAuthorized: Boolean get() = clientAccess != null

    val isMessagingEnabled: Boolean get() = client?.isMessagingEnabled == true

    /**
     * Contact profiles take their messages from the client access's client.
     */
    fun hasNewMessages(option: Client): Boolean =
        (if (isContactsProfile) clientAccess?.client else option)?.hasNewMessages() == true

    /** Announcements are on when the practice says they are available. */
    fun isAnnouncementsEnabled(): Boolean = practice?.announcementsAvailable == true

    fun hasClientWithId(id: String): Boolean = client?.id == id || clientOptions.orEmpty().any { it.id == id }

    /**
     * Payments are open to the client [clientId] when it may see its billing documents.
     */
    fun isAllowedPayments(clientId: Int): Boolean =
        (listOfNotNull(client) + clientOptions.orEmpty()).firstOrNull { it.id == clientId.toString() }
            ?.hasBillingDocumentsAccess() == true

    /**
     * The practice takes cards through its own Stripe account.
     */
    fun hasCustomStripeAccount(): Boolean = practice?.hasCustomStripeAccount == true
}

/**
 * The session's access to the practice's portal.
 */
data class ClientAccess(val id: String, val eulaAgreementAccepted: Boolean, val client: Client?)
