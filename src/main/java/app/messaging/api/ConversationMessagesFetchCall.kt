/*
 * Fetches the messages of the conversation with the given id, using the request parameters as a
 * query map, and returns the raw document unconverted.
 */
package app.messaging.api

import com.calvavex.messaging.common.network.JSONApiRequestParameters
import moe.banana.jsonapi2.Document

internal class ConversationMessagesFetchCall(
    private val service: ApiManager,
    private val conversationId: String,
    private val parameters: JSONApiRequestParameters
) : ServiceCall<Document> {

    override suspend fun invoke(): Document =
        service.getApi().getConversationMessages(conversationId, parameters.paramsMap)
}
