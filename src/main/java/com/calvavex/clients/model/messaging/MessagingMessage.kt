package com.calvavex.clients.model.messaging

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * A message of a conversation. A message sent from this device is stored with messageId equal to
 * its localId until the server's copy is stored.
 */
class MessagingMessage : RealmObject {
    @PrimaryKey
    var messageId: String = ""
    /**
     * The id this device gave the message when sending it; null for messages of others.
     */
    var localId: String? = null
    var conversationId: String? = null
    /**
     * Id of the sending user.
     */
    var userId: String? = null
    var content: String? = null
    /**
     * Timestamps in epoch milliseconds; a deletedAt of 0 means not deleted.
     */
    var createdAt: Long = 0
    var deletedAt: Long = 0
    var isSystem: Boolean = false
    var isOwn: Boolean = false
    /**
     * Set when sending failed or the message was written while offline.
     */
    var isFailed: Boolean = false
    var readMemberships: RealmList<ReadMembershipsEntry> = realmListOf()
}
