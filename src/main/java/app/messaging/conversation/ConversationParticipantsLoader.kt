/*
 * A sync step that looks up a stored contact on the IO dispatcher, expands it into remote users,
 * and asks the repository for those users' conversations. Only the first conversation returned is
 * checked; its id is the success value when it contains all the recipients.
 */
package app.messaging.conversation

import app.conversation.ConversationRepository
import app.data.repository.ContactRepository
import app.errors.ItemListException
import app.messaging4.toMessagingUser
import com.calvavex.clients.core.di.dispatchers.ICoroutineDispatchers
import com.calvavex.clients.repository.base.ResultWrapper
import com.calvavex.messaging.common.model.User
import kotlinx.coroutines.withContext

internal class ConversationParticipantsLoader(
    private val dispatchers: ICoroutineDispatchers,
    private val contactId: String,
    private val contactsRepository: ContactRepository,
    private val conversationRepository: ConversationRepository
) : SyncAction {

    private suspend fun fetchConversationForUsers(users: List<User>): ResultWrapper<String> {
        // Recipients are identified by externalId, turned into strings for both the sync request
        // and the membership check.
        val recipientIds = users.map { "${it.externalId}" }

        val latestSyncResult = conversationRepository.syncUserConversations(recipientIds)

        return when (latestSyncResult) {
            is ResultWrapper.Success -> {
                val conversation = latestSyncResult.value.firstOrNull()
                val latestConversationIds = conversation?.users()?.map { it.id } ?: listOf()

                when {
                    // An empty result and a membership mismatch both yield an Error listing the
                    // users as messaging users, with no code.
                    conversation == null ->
                        ResultWrapper.Error(ItemListException(users.map { it.toMessagingUser() }), null)
                    // Every recipient id must appear among the conversation's user ids, but extra
                    // members are allowed: recipients [a, b] match members [a, b, c] and fail
                    // against [a, c].
                    latestConversationIds.containsAll(recipientIds) ->
                        ResultWrapper.Success(conversation.id)
                    else ->
                        ResultWrapper.Error(ItemListException(users.map { it.toMessagingUser() }), null)
                }
            }
            is ResultWrapper.Error -> ResultWrapper.Error(latestSyncResult.exception, null)
        }
    }

    override suspend fun syncContacts(): ResultWrapper<String> = withContext(dispatchers.IO) {
        when (val contact = contactsRepository.getContactById(contactId)) {
            null -> ResultWrapper.Error(IllegalAccessException("Contact with id=$contactId not found"), null)
            else ->
                when (val remoteUsers = contactsRepository.mapToContactsUserList(contact)) {
                    is ResultWrapper.Success -> fetchConversationForUsers(remoteUsers.value)
                    is ResultWrapper.Error -> ResultWrapper.Error(remoteUsers.exception, null)
                }
        }
    }
}
