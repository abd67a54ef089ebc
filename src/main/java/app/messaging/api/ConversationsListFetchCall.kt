/*
 * Makes the same conversations request as the repository-based fetch, but reaches the API through
 * ApiManager. It returns the filtered conversations as an array document of Conversation.
 */
package app.messaging.api

import com.calvavex.messaging.common.model.Conversation
import com.calvavex.messaging.common.network.JSONApiRequestParameters
import moe.banana.jsonapi2.ArrayDocument

internal class ConversationsListFetchCall(
    private val service: ApiManager,
    private val parameters: JSONApiRequestParameters
) : ServiceCall<ArrayDocument<Conversation>> {

    override suspend fun invoke(): ArrayDocument<Conversation> =
        service.getApi().getConversations(parameters.paramsMap).asArrayDocument()
}
