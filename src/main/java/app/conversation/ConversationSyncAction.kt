package app.conversation

import app.messaging.api.ConversationRepositoryImpl
import com.calvavex.messaging.common.model.Conversation

class ConversationSyncAction(
    private val repository: ConversationRepository,
    private val conversation: Conversation
) {

    /**
     * Throws ClassCastException unless repository.apiManager is a ConversationRepositoryImpl.
     */
    suspend operator fun invoke() = with(repository.apiManager as ConversationRepositoryImpl) {
        retryOnAuthFailure(attempts = 3) {
            createConversation(conversation)
        }
    }
}
