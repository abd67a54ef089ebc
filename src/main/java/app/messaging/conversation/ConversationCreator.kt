/*
 * Creates a conversation for the given users minus the current profile and syncs it remotely. Only
 * after a successful sync does it store the returned conversation in the local Realm and return
 * its id, so a failed sync writes nothing locally.
 */
package app.messaging.conversation

import app.conversation.ConversationRepository
import app.messaging.store.ConversationQuery
import app.messaging.store.ProfileQuery
import conversion.toMessagingConversation
import com.calvavex.clients.model.messaging.MessagingUser
import com.calvavex.clients.repository.base.ResultWrapper
import com.calvavex.messaging.common.model.Conversation
import com.calvavex.messaging.common.model.User
import io.realm.kotlin.UpdatePolicy

internal class ConversationCreator(
    private val conversationRepository: ConversationRepository,
    private val conversationDAO: ConversationQuery,
    private val profileDAO: ProfileQuery
) {
    suspend fun createConversation(messagingUsers: List<MessagingUser>): ResultWrapper<String> {
        val profile = profileDAO.findProfile()

        // Only each user's id is carried into the new User objects.
        val messagingUsersContact = messagingUsers
            .filter { it.userId != profile?.profileId }
            .map { User().apply { id = it.userId } }
        val conversation = Conversation.new(messagingUsersContact)

        return when (val latestSyncResult = conversationRepository.syncNewConversation(conversation)) {
            is ResultWrapper.Success -> {
                val messagingConversation = latestSyncResult.value.toMessagingConversation()
                // writeBlocking holds the calling thread until the Realm transaction commits, and
                // UpdatePolicy.ALL replaces any stored object with the same primary key instead of
                // failing.
                conversationDAO.getRealm().writeBlocking {
                    copyToRealm(messagingConversation, UpdatePolicy.ALL)
                }
                ResultWrapper.Success(latestSyncResult.value.id)
            }
            else -> {
                val error = latestSyncResult as ResultWrapper.Failure
                ResultWrapper.Error(error.exception, error.code)
            }
        }
    }
}
