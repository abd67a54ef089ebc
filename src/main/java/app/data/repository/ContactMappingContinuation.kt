package app.data.repository

import app.messaging.mapping.TimestampParser
import com.calvavex.clients.model.messaging.MessagingContact
import kotlinx.coroutines.CoroutineScope

/**
 * Maps each couple member of the contact to a messaging user, falling back to
 * the contact itself when there are none, and hands the result on the IO dispatcher.
 */
internal class ContactMappingContinuation(
    private val contact: MessagingContact,
    private val repository: ContactRepository,
) : suspend (CoroutineScope) -> Any? {
    /**
     * Maps every couple member before the empty check, so the contact itself is only mapped when
     * getCouple() yields nothing.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val couples = contact.getCouple()
        val messagingUsers = couples.map { couple ->
            TimestampParser.toMessagingUser(couple)
        }
        // With no couple members, the contact alone becomes the single participant, so the list
        // update never receives an empty list.
        val participants = messagingUsers.ifEmpty {
            listOf(TimestampParser.toMessagingUser(contact))
        }
        return repository.dispatchers.io().invokeWithScope(
            ListUpdateContinuation(repository, participants)
        )
    }
}
