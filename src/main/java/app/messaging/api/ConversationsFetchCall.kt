/*
 * Fetches conversations with the request parameters as a query map and reads the result as an
 * array document of Conversation. The API is obtained from the conversation repository rather than
 * from ApiManager.
 */
package app.messaging.api

import com.calvavex.messaging.common.model.Conversation
import com.calvavex.messaging.common.network.JSONApiRequestParameters
import moe.banana.jsonapi2.ArrayDocument

internal class ConversationsFetchCall(
    private val service: ConversationRepositoryImpl,
    private val parameters: JSONApiRequestParameters
) : ServiceCall<ArrayDocument<Conversation>> {

    override suspend fun invoke(): ArrayDocument<Conversation> =
        service.getApi().getConversations(parameters.paramsMap).asArrayDocument()
}
