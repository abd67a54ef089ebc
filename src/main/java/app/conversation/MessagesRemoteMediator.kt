/*
 * Fetches a conversation's messages from the server page by page, writes them into Realm and fires
 * the change callback after each write. REFRESH always requests page 1 and APPEND asks for the
 * page after pageNumber. PREPEND is reported as finished at once, without any request. A page with
 * fewer documents than the configured page size ends pagination.
 */
package app.conversation

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import app.messaging.api.ApiManager
import app.messaging.api.ConversationMessagesFetchCall
import com.calvavex.messaging.common.model.Message
import com.calvavex.messaging.common.network.JSONApiRequestParameters
import app.messaging.events.MessagesUpdatedCallback
import app.messaging.props.MessagingMessageMapper
import app.messaging.store.RealmProvider
import com.calvavex.clients.model.messaging.MessagingMessage
import io.realm.kotlin.UpdatePolicy
import retrofit2.HttpException
import timber.log.Timber
import java.io.IOException

@OptIn(ExperimentalPagingApi::class)
class MessagesRemoteMediator(
    private val conversationId: String,
    private val apiManager: ApiManager,
    private val messagesDAO: RealmProvider,
    private val onDataChanged: MessagesUpdatedCallback
) : RemoteMediator<Int, MessagingMessage>() {

    /**
     * The last page fetched; it is updated only after the write and the callback, so a failed
     * APPEND asks for the same page again.
     */
    private var pageNumber = 1

    override suspend fun load(
        loadType: LoadType, state: PagingState<Int, MessagingMessage>

    ): MediatorResult {
        Timber.d("Loading messages")
        val page = when (loadType) {
            LoadType.REFRESH -> 1
            LoadType.PREPEND -> {
                return MediatorResult.Success(endOfPaginationReached = true)
            }

            LoadType.APPEND -> pageNumber + 1
        }

        return try {
            // The page's messages, with their conversation and users, system messages left out.
            val parameters = JSONApiRequestParameters.Builder().include("conversation", "user")
                .addFilterParam(Pair("include_system", "false")).pageNumber(page).pageSize(state.config.pageSize).build()
            val response = ConversationMessagesFetchCall(apiManager, conversationId, parameters)()

            val documents = response.asArrayDocument<Message>()
            val remoteMessages = documents.map { MessagingMessageMapper.toMessagingMessage(it) }
            // UpdatePolicy.ALL replaces a stored object that has the same primary key instead of
            // failing, so a refetched page overwrites its earlier copies.
            messagesDAO.getRealm().writeBlocking {
                remoteMessages.forEach { copyToRealm(it, UpdatePolicy.ALL) }
            }
            onDataChanged.invoke()
            pageNumber = page

            // E.g. with pageSize 20, a response of 12 documents ends pagination, while exactly 20
            // allows another APPEND.
            return MediatorResult.Success(
                endOfPaginationReached = documents.size < state.config.pageSize
            )
        } catch (e: IOException) {
            // Only IO and HTTP failures become MediatorResult.Error; any other exception escapes
            // load.
            MediatorResult.Error(e)
        } catch (e: HttpException) {
            MediatorResult.Error(e)
        }
    }
}
