/*
 * Implements a property reference for MessagingContact.contactId that uses the contact's
 * accessors. The cast in set is to non-null String, so a null value throws rather than clearing
 * the id.
 */
package app.messaging.props

import com.calvavex.clients.model.messaging.MessagingContact
import kotlin.jvm.internal.MutablePropertyReference1Impl

object MessagingContactIdProperty : MutablePropertyReference1Impl(
    MessagingContact::class.java, "contactId", "getContactId()Ljava/lang/String;", 0
) {

    override fun set(receiver: Any?, value: Any?) {
        (receiver as MessagingContact).contactId = value as String
    }

    override fun get(receiver: Any?): Any? {
        return (receiver as MessagingContact).contactId
    }
}
