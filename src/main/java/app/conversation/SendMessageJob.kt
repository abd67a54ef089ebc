/*
 * Sends one message to a conversation by passing a SendMessageCall to the repository ApiManager's
 * performRequest.
 */
package app.conversation

import app.result.Result
import app.messaging.api.SendMessageCall
import com.calvavex.messaging.common.model.Message

internal class SendMessageJob(
    private val repository: ConversationRepository,
    private val conversationId: String,
    private val message: Message,
) {
    /**
     * The returned Result is app.result.Result, as imported, and not Kotlin's standard library
     * Result.
     */
    suspend operator fun invoke(): Result {
        // The repository's ApiManager runs the send, up to three attempts.
        val api = repository.apiManager
        return api.performRequest(3, SendMessageCall(api, conversationId, message))
    }
}
