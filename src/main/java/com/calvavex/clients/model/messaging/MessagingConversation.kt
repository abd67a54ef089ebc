package com.calvavex.clients.model.messaging

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * A conversation with its members and messages. Timestamps are epoch milliseconds, 0 when unset.
 */
class MessagingConversation : RealmObject {
    @PrimaryKey
    var conversationId: String = ""
    var updatedAt: Long = 0
    var readAt: Long = 0
    var disabled: Boolean = false
    var inactive: Boolean = false
    var lastMessage: MessagingMessage? = null
    /**
     * Id of the last message read here; sending a message sets it to that message's id.
     */
    var lastReadMessageId: String? = null
    /**
     * When each other member last read the conversation, one entry per member.
     */
    var counterpartReadAt: RealmList<CounterpartReadAtEntry> = realmListOf()
    var users: RealmList<MessagingUser> = realmListOf()
    var messages: RealmList<MessagingMessage> = realmListOf()
}
