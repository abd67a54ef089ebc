package com.calvavex.clients.settings

/**
 * A client the signed-in account may act for; [createdAt] in epoch millis, [hashedId] as profile
 * links name it. The flags tell what is new for the client in the portal.
 */
data class Client(
    val id: String,
    val createdAt: Long,
    val hashedId: String? = null,
    val isMessagingEnabled: Boolean = false,
    val hasNewDocuments: Boolean = false,
    val hasNewAnnouncements: Boolean? = null,
    val newMessages: Boolean? = null,
    val newInvoices: Boolean? = null,
    val billingDocumentsAccess: Boolean? = null,
    val firstName: String? = null,
    val preferredName: String? = null
) {
    fun hasNewMessages(): Boolean? = newMessages

    fun hasNewInvoices(): Boolean = newInvoices == true

    fun hasBillingDocumentsAccess(): Boolean = billingDocumentsAccess == true
}
