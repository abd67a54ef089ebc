package conversion

import app.messaging.props.MessagingMessageMapper
import com.calvavex.clients.model.messaging.CounterpartReadAtEntry
import com.calvavex.clients.model.messaging.MessagingConversation
import com.calvavex.clients.model.messaging.MessagingUser
import com.calvavex.messaging.common.model.Conversation
import com.calvavex.messaging.common.model.SystemUser
import com.calvavex.messaging.common.model.User
import io.realm.kotlin.ext.toRealmList

/**
 * The Realm copy of a fetched conversation, with its users, last message and messages.
 */
fun Conversation.toMessagingConversation(): MessagingConversation {
    val conversation = this
    return MessagingConversation().apply {
        conversationId = conversation.id
        updatedAt = conversation.updatedAt()
        readAt = conversation.readAt()
        // A null disabled or inactive value is stored as false.
        disabled = conversation.disabled ?: false
        inactive = conversation.inactive ?: false
        lastMessage = conversation.lastMessage()?.let { MessagingMessageMapper.toMessagingMessage(it) }
        counterpartReadAt = conversation.counterpartReadAt().map { (userId, readAt) ->
            CounterpartReadAtEntry().apply {
                // The conversation id followed by the user id.
                conversationUserId = conversation.id + userId
                conversationId = conversation.id
                this.userId = userId
                this.readAt = readAt
            }
        }.toRealmList()
        users = conversation.users().map { it.toMessagingUser() }.toRealmList()
        messages = conversation.messages().map { MessagingMessageMapper.toMessagingMessage(it) }.toRealmList()
    }
}

/**
 * The Realm copy of a messaging user; a null away flag is stored as false.
 */
fun User.toMessagingUser(): MessagingUser {
    val user = this
    return MessagingUser().apply {
        userId = user.id
        name = user.name
        externalId = user.externalId
        externalScope = user.externalScope
        organizationId = user.organizationId
        // The system flag comes from the runtime type of the user.
        isSystemUser = user is SystemUser
        isAway = user.isAway ?: false
        awayMessage = user.awayMessage
    }
}
