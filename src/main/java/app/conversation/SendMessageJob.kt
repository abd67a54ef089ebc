package app.conversation

import app.messaging.api.ConversationRepositoryImpl
import app.messaging.api.SendMessageCall
import com.calvavex.messaging.common.model.Message

internal class SendMessageJob(
    private val repository: ConversationRepository,
    private val conversationId: String,
    private val message: Message,
) {
    suspend operator fun invoke(): Any? {
        // The cast throws ClassCastException if apiManager is any ApiManager other than a
        // ConversationRepositoryImpl.
        val api = repository.apiManager as ConversationRepositoryImpl
        return api.runRequest(3, SendMessageCall(api, conversationId, message))
    }
}
