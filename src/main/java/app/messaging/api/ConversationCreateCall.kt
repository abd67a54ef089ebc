/*
 * Sends the conversation to the create endpoint and returns the conversation the API responds
 * with.
 */
package app.messaging.api

import com.calvavex.messaging.common.model.Conversation

class ConversationCreateCall(
    private val service: ApiManager,
    private val conversation: Conversation
) : ServiceCall<Conversation> {

    override suspend fun invoke() =
        service.getApi().createConversation(conversation)
}
