/*
 * Mutable property reference to MessagingMessage.isOwn, whose JVM getter is isOwn rather than
 * getIsOwn; set requires a non-null Boolean value.
 */
package app.messaging.props

import com.calvavex.clients.model.messaging.MessagingMessage
import kotlin.jvm.internal.MutablePropertyReference1Impl

public object MessagingMessageIsOwnProperty : MutablePropertyReference1Impl(MessagingMessage::class.java, "isOwn", "isOwn()Z", 0) {
    override fun set(receiver: Any?, value: Any?) {
        (receiver as MessagingMessage).isOwn = value as Boolean
    }

    override fun get(receiver: Any?): Any? = (receiver as MessagingMessage).isOwn
}
