package mapping

import com.calvavex.clients.model.messaging.MessagingContact
import com.calvavex.messaging.common.model.Contact
import io.realm.kotlin.ext.toRealmList

/**
 * The Realm copy of a fetched contact with the members of its couple; a null isRecent is stored
 * as false.
 */
fun Contact.toRealmContact(): MessagingContact = toRealmContact(mutableMapOf())

/**
 * A contact met again through a couple is linked to the copy already made, so contacts that name
 * each other don't recurse and keep their couples.
 */
private fun Contact.toRealmContact(mapped: MutableMap<String, MessagingContact>): MessagingContact {
    mapped[id]?.let { return it }
    val contact = this
    val messagingContact = MessagingContact().apply {
        contactId = contact.id
        name = contact.name
        role = contact.role
        externalId = contact.externalId
        externalScope = contact.externalScope
        organizationId = contact.organizationId
        isRecent = contact.isRecent ?: false
    }
    mapped[id] = messagingContact
    messagingContact.couple = couple().map { it.toRealmContact(mapped) }.toRealmList()
    return messagingContact
}
