/*
 * Gives conversation jobs a shared ApiManager, ConversationQuery store and coroutine dispatchers.
 * Each public call runs a job object on the io dispatcher through invokeWithScope. The job
 * receives this repository so that it can reach those dependencies.
 */
package app.conversation

import app.messaging.api.ApiManager
import app.messaging.store.ConversationQuery
import app.result.Failure
import app.result.Success
import app.data.repository.invokeWithScope
import com.calvavex.clients.core.di.dispatchers.ICoroutineDispatchers
import com.calvavex.clients.repository.base.ResultWrapper
import com.calvavex.messaging.common.model.Conversation

class ConversationRepository(
    internal val dispatchers: ICoroutineDispatchers,
    val apiManager: ApiManager,
    val conversationDao: ConversationQuery,
) {

    /**
     * Unwraps the block's result into new Success or Failure values, keeping the value or the
     * exception and code unchanged.
     */
    suspend fun loadConversation() =
        when (val result = dispatchers.io().invokeWithScope(LoadConversationBlock(this))) {
            is Success -> Success(result.value)
            is Failure -> Failure(result.exception, result.code)
        }

    /**
     * Creates [conversation] at the messaging API (POST conversations) on the io dispatcher.
     */
    suspend fun syncNewConversation(conversation: Conversation): ResultWrapper<Conversation> =
        dispatchers.io().invokeWithScope { ConversationSyncAction(this, conversation)() }

}
