/*
 * Builds a MessagingMessage from a Message in one pass, copying its fields and turning each read
 * membership into a ReadMembershipsEntry gathered into a Realm list. Missing membership timestamps
 * become 0L and missing flags become false, and isDeleted treats a deletedAt above zero as
 * deleted.
 */
package app.messaging.props

import timestamps.TimestampParser
import com.calvavex.clients.model.messaging.MessagingMessage
import com.calvavex.clients.model.messaging.ReadMembershipsEntry
import com.calvavex.messaging.common.model.Message
import io.realm.kotlin.ext.toRealmList

object MessagingMessageMapper {

    @JvmStatic
    fun toMessagingMessage(message: Message): MessagingMessage {
        return MessagingMessage().apply {
            messageId = message.id
            content = message.content
            createdAt = message.createdAt()
            // Makes one entry per membership, keeping their order; an empty membership list gives
            // an empty list.
            readMemberships = message.readMemberships().map { membership ->
                ReadMembershipsEntry().apply {
                    // Key made of the message id and the membership id
                    internalId = message.id + membership.id
                    externalId = membership.id
                    organizationId = membership.organizationId
                    userId = membership.userId.orEmpty()
                    conversationId = membership.conversationId
                    // A null timestamp string is never parsed and is stored as 0L, as are
                    // createdAt and updatedAt below.
                    readAt = membership.readAt?.let { TimestampParser.parse(it) } ?: 0L
                    createdAt = membership.createdAt?.let { TimestampParser.parse(it) } ?: 0L
                    updatedAt = membership.updatedAt?.let { TimestampParser.parse(it) } ?: 0L
                    disabled = membership.disabled ?: false
                }
            }.toRealmList()
            deletedAt = message.deletedAt()
            isSystem = message.isSystem() ?: false
            isOwn = message.isOwn() ?: false
            conversationId = message.conversationId()
            localId = message.localId
            userId = message.userId()
        }
    }

    /**
     * Zero or a negative deletedAt counts as not deleted, e.g. 0 gives false and 1700 gives true.
     */
    @JvmStatic
    fun isDeleted(message: MessagingMessage): Boolean = message.deletedAt > 0
}
