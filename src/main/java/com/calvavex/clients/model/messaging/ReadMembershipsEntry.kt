package com.calvavex.clients.model.messaging

import io.realm.kotlin.types.EmbeddedRealmObject

/**
 * One read membership of a message, kept inside MessagingMessage.readMemberships. Timestamps are
 * epoch milliseconds, 0 when the server sent none.
 */
class ReadMembershipsEntry : EmbeddedRealmObject {
    /**
     * The message id followed by the membership id.
     */
    var internalId: String = ""
    /**
     * The membership's id on the server.
     */
    var externalId: String? = null
    var organizationId: String? = null
    var userId: String = ""
    var conversationId: String? = null
    var readAt: Long = 0
    var createdAt: Long = 0
    var updatedAt: Long = 0
    var disabled: Boolean = false
}
