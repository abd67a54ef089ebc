package app.conversation

import app.messaging.api.ConversationCreateCall
import com.calvavex.messaging.common.model.Conversation

class ConversationSyncAction(
    private val repository: ConversationRepository,
    private val conversation: Conversation
) {

    /**
     * Posts the conversation through the repository's ApiManager, up to three attempts.
     */
    suspend operator fun invoke() = with(repository.apiManager) {
        retryOnAuthFailure(maxRetries = 3) {
            ConversationCreateCall(this, conversation)()
        }
    }
}
