/*
 * A sync step that re-uploads a stored conversation's participants as contacts when that
 * conversation is marked inactive or disabled, and skips remote work otherwise; every success,
 * whether uploaded or skipped, carries the conversation id.
 */
package app.messaging.conversation

import app.conversation.ConversationRepository
import app.data.repository.ContactRepository
import com.calvavex.clients.repository.base.ResultWrapper
import com.calvavex.messaging.common.model.Contact

internal class ConversationContactsSync(
    private val conversationId: String,
    private val conversationRepository: ConversationRepository,
    private val contactsRepository: ContactRepository
) : SyncAction {

    override suspend fun syncContacts(): ResultWrapper<String> {
        val conversation = conversationRepository.conversationDao.findByConversationId(conversationId)

        return when {
            // A conversation not found locally takes the else branch and still counts as success.
            conversation != null && (conversation.inactive || conversation.disabled) -> {
                val contacts = conversation.users.map {
                    Contact(
                        externalId = it.externalId,
                        externalScope = it.externalScope,
                        organizationId = it.organizationId
                    )
                }

                // An upload failure becomes an Error keeping the exception and code; the upload's
                // own success value is dropped.
                when (val uploadResult = contactsRepository.uploadContacts(contacts)) {
                    is ResultWrapper.Success -> ResultWrapper.Success(conversationId)
                    is ResultWrapper.Failure -> ResultWrapper.Error(uploadResult.exception, uploadResult.code)
                }
            }
            else -> ResultWrapper.Success(conversationId)
        }
    }
}
