/*
 * Gets and sets MessagingMessage.deletedAt, a Long per the getter descriptor; set needs a boxed
 * Long, so passing an Int or null fails the cast.
 */
package app.messaging.props

import com.calvavex.clients.model.messaging.MessagingMessage
import kotlin.jvm.internal.MutablePropertyReference1Impl

public object MessagingMessageDeletedAtProperty : MutablePropertyReference1Impl(MessagingMessage::class.java, "deletedAt", "getDeletedAt()J", 0) {
    override fun set(receiver: Any?, value: Any?) {
        (receiver as MessagingMessage).deletedAt = value as Long
    }

    override fun get(receiver: Any?): Any? = (receiver as MessagingMessage).deletedAt
}
