/*
 * Mutable property reference to MessagingMessage.createdAt; set casts the value to Long, so a
 * boxed Long such as 0L works while an Int 0 fails.
 */
package app.messaging.props

import com.calvavex.clients.model.messaging.MessagingMessage
import kotlin.jvm.internal.MutablePropertyReference1Impl

public object MessagingMessageCreatedAtProperty : MutablePropertyReference1Impl(MessagingMessage::class.java, "createdAt", "getCreatedAt()J", 0) {
    override fun set(receiver: Any?, value: Any?) {
        (receiver as MessagingMessage).createdAt = value as Long
    }

    override fun get(receiver: Any?): Any? = (receiver as MessagingMessage).createdAt
}
