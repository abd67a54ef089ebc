/*
 * Implements a property reference for MessagingContact.organizationId that reads and writes
 * through the contact's accessors. The nullable cast in set passes null through, and any
 * non-String value throws ClassCastException.
 */
package app.messaging.props

import com.calvavex.clients.model.messaging.MessagingContact
import kotlin.jvm.internal.MutablePropertyReference1Impl

object MessagingContactOrganizationIdProperty : MutablePropertyReference1Impl(
    MessagingContact::class.java, "organizationId", "getOrganizationId()Ljava/lang/String;", 0
) {

    override fun set(receiver: Any?, value: Any?) {
        (receiver as MessagingContact).organizationId = value as String?
    }

    override fun get(receiver: Any?): Any? {
        return (receiver as MessagingContact).organizationId
    }
}
