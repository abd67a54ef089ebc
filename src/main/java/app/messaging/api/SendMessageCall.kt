/*
 * Posts a single message to the conversation with the given id and returns the message the API
 * sends back.
 */
package app.messaging.api

import com.calvavex.messaging.common.model.Message

internal class SendMessageCall(
    private val service: ApiManager,
    private val conversationId: String,
    private val message: Message
) : ServiceCall<Message> {

    override suspend fun invoke() =
        service.getApi().sendMessage(conversationId, message)
}
