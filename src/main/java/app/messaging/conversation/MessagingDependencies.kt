/*
 * Bundles the local data store and conversation repository into a single passable object.
 */
package app.messaging.conversation

import app.conversation.ConversationRepository
import app.data.repository.LocalDataStore

internal class MessagingDependencies(
    val messagesRepository: LocalDataStore,
    val conversationRepository: ConversationRepository
)
