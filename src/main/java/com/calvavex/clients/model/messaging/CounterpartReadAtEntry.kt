package com.calvavex.clients.model.messaging

import io.realm.kotlin.types.EmbeddedRealmObject

/**
 * When one other member last read a conversation, kept inside
 * MessagingConversation.counterpartReadAt.
 */
class CounterpartReadAtEntry : EmbeddedRealmObject {
    /**
     * The conversation id followed by the user id.
     */
    var conversationUserId: String = ""
    var conversationId: String? = null
    var userId: String = ""
    /**
     * Epoch milliseconds.
     */
    var readAt: Long = 0
}
