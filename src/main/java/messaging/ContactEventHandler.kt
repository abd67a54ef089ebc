/*
 * Stores each contact from a web socket contact event, in order. The mapped contact is written
 * through a blocking Realm write, then a ContactUpdatedEvent with its id is published on the io
 * dispatcher. An empty list does nothing.
 */
package messaging

import com.calvavex.messaging.common.network.websicket.WebSocketEvent
import contactmapping.toMessagingContact
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class ContactEventHandler(
    private val event: WebSocketEvent.ContactEvent,
    private val owner: SessionOwner
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        for (contact in event.data) {
            val eventfulContact = contact.toMessagingContact()
            owner.contactRepository.database.realm().writeBlocking(io.realm.kotlin.a_2(eventfulContact, 7))
            val updatedContact = ContactUpdatedEvent(eventfulContact.id)
            withContext(owner.dispatchers.io, PublishContactEvent(owner, updatedContact))
        }
    }
}
