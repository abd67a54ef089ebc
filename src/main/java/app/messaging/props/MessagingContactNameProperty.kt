/*
 * Implements a property reference for MessagingContact.name that delegates to the contact's
 * accessors. set casts to String?, so null is accepted and forwarded to the setter unchanged.
 */
package app.messaging.props

import com.calvavex.clients.model.messaging.MessagingContact
import kotlin.jvm.internal.MutablePropertyReference1Impl

object MessagingContactNameProperty : MutablePropertyReference1Impl(
    MessagingContact::class.java, "name", "getName()Ljava/lang/String;", 0
) {

    override fun set(receiver: Any?, value: Any?) {
        (receiver as MessagingContact).name = value as String?
    }

    override fun get(receiver: Any?): Any? {
        return (receiver as MessagingContact).name
    }
}
