package app.conversation

import app.messaging.api.ConversationsListFetchCall
import app.result.Result
import com.calvavex.messaging.common.network.JSONApiRequestParameters

/**
 * Fetches the client's recent conversations, up to 1000 in one request, each with its last message
 * and users; the Success value is the list of conversations.
 */
internal class LoadConversationBlock(private val repository: ConversationRepository) : suspend () -> Result {

    override suspend fun invoke(): Result {
        val parameters = JSONApiRequestParameters.Builder().include("last_message,users").pageSize(1000).build()
        return repository.apiManager.performRequest(3) { ConversationsListFetchCall(repository.apiManager, parameters)() }
    }
}
