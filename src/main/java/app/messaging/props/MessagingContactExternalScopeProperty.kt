/*
 * Implements a property reference for MessagingContact.externalScope that delegates get and set to
 * the contact's own accessors. set casts to String?, so null passes through, while a non-String
 * value throws ClassCastException.
 */
package app.messaging.props

import com.calvavex.clients.model.messaging.MessagingContact
import kotlin.jvm.internal.MutablePropertyReference1Impl

object MessagingContactExternalScopeProperty : MutablePropertyReference1Impl(
    MessagingContact::class.java, "externalScope", "getExternalScope()Ljava/lang/String;", 0
) {

    override fun set(receiver: Any?, value: Any?) {
        (receiver as MessagingContact).externalScope = value as String?
    }

    override fun get(receiver: Any?): Any? {
        return (receiver as MessagingContact).externalScope
    }
}
