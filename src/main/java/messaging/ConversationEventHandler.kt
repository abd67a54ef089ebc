/*
 * Applies a web socket conversation event one entry at a time. Each mapped conversation is written
 * in a blocking Realm write. When the entry is marked read, the profile database is also updated
 * with the conversation id. A ConversationUpdatedEvent is then published on the io dispatcher.
 */
package messaging

import com.calvavex.messaging.common.network.websicket.WebSocketEvent
import conversationmapping.toMessagingConversation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import profile.ProfileUpdate

class ConversationEventHandler(
    private val event: WebSocketEvent.ConversationEvent,
    private val owner: SessionOwner
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        for (conversationEventData in event.data) {
            val eventfulConversation = conversationEventData.conversation.toMessagingConversation()
            owner.conversationRepository.realm().writeBlocking(io.realm.kotlin.a_2(eventfulConversation, 8))
            if (conversationEventData.isRead) {
                // A null id becomes an empty string before it reaches the profile update.
                val conversationId = eventfulConversation.id ?: ""
                owner.profileRepository.database.realm().writeBlocking(ProfileUpdate(conversationId, 12))
            }
            val updatedConversation = ConversationUpdatedEvent(conversationEventData.conversation.id)
            withContext(owner.dispatchers.io, PublishConversationEvent(owner, updatedConversation))
        }
    }
}
