package app.messaging2

import com.calvavex.clients.model.messaging.MessagingContact
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

private val sendMutex = Mutex()

/**
 * Key and url must be set before sendMessages, which runs on IO.
 */
suspend fun MessagingSync.sendContactMessage(contact: MessagingContact) = with(contactsRepository) {
    withContext(dispatchers.io()) {
        sendMutex.withLock {
            contactsRepository.key = contact.key
            url = contact.url
            val result = sendMessages()
            handleResponse(result)
        }
    }
}
