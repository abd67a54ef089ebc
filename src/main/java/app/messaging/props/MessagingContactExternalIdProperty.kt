/*
 * Implements a property reference for MessagingContact.externalId that hands get and set to the
 * contact's accessors. The nullable String cast in set lets null through to the setter.
 */
package app.messaging.props

import com.calvavex.clients.model.messaging.MessagingContact
import kotlin.jvm.internal.MutablePropertyReference1Impl

object MessagingContactExternalIdProperty : MutablePropertyReference1Impl(
    MessagingContact::class.java, "externalId", "getExternalId()Ljava/lang/String;", 0
) {

    override fun set(receiver: Any?, value: Any?) {
        (receiver as MessagingContact).externalId = value as String?
    }

    override fun get(receiver: Any?): Any? {
        return (receiver as MessagingContact).externalId
    }
}
