/*
 * Reads and writes MessagingMessage.userId by casting the receiver to MessagingMessage; set stores
 * only a non-null String and fails on anything else.
 */
package app.messaging.props

import com.calvavex.clients.model.messaging.MessagingMessage
import kotlin.jvm.internal.MutablePropertyReference1Impl

public object MessagingMessageUserIdProperty : MutablePropertyReference1Impl(MessagingMessage::class.java, "userId", "getUserId()Ljava/lang/String;", 0) {
    override fun set(receiver: Any?, value: Any?) {
        (receiver as MessagingMessage).userId = value as String
    }

    override fun get(receiver: Any?): Any? = (receiver as MessagingMessage).userId
}
