/*
 * Applies a web socket messages event entry by entry. Each mapped message is stored first.
 * Non-system messages then update their conversation. A message that is neither mine nor read also
 * writes a ProfileUpdate for its conversation, unless unreadConversationIds already holds that id.
 * Every entry, system or not, ends with a MessageReceivedEvent published on the io dispatcher.
 */
package messaging

import com.calvavex.messaging.common.network.websicket.WebSocketEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import messagemapping.isSystemMessage
import messagemapping.toMessagingMessage
import profile.ProfileUpdate
import repository.MessageWrite
import updates.ConversationUpdate

class MessageEventHandler(
    private val event: WebSocketEvent.MessagesEvent,
    private val owner: SessionOwner
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        for (messageEventData in event.data) {
            val eventfulMessage = messageEventData.message.toMessagingMessage()
            owner.messageDatabase.realm().writeBlocking(MessageWrite(eventfulMessage, 0))
            val messageId = eventfulMessage.id ?: ""
            val conversationId = eventfulMessage.conversationId ?: ""
            if (!eventfulMessage.isSystemMessage()) {
                owner.conversationRepository.realm().writeBlocking(ConversationUpdate(15, messageId, conversationId))
                val profileRepository = owner.profileRepository
                // Without a stored profile, the unread step is skipped.
                val profile = profileRepository.getProfile()
                if (profile != null && !eventfulMessage.isMine && !eventfulMessage.isRead) {
                    // Only writes when the profile's list does not hold the conversation id yet.
                    if (profile.unreadConversationIds.none { it == conversationId }) {
                        profileRepository.database.realm().writeBlocking(ProfileUpdate(conversationId, 13))
                    }
                }
            }
            // The published event takes the conversation id from the raw message, not from the
            // mapped one.
            val receivedMessage = MessageReceivedEvent(messageEventData.message.conversationId())
            withContext(owner.dispatchers.io, PublishMessageEvent(owner, receivedMessage))
        }
    }
}
