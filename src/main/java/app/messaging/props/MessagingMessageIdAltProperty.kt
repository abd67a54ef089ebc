/*
 * Mutable property reference to MessagingMessage.messageId, built and behaving the same as
 * MessagingMessageIdProperty; set requires a MessagingMessage receiver and a non-null String
 * value.
 */
package app.messaging.props

import com.calvavex.clients.model.messaging.MessagingMessage
import kotlin.jvm.internal.MutablePropertyReference1Impl

public object MessagingMessageIdAltProperty : MutablePropertyReference1Impl(MessagingMessage::class.java, "messageId", "getMessageId()Ljava/lang/String;", 0) {
    override fun set(receiver: Any?, value: Any?) {
        (receiver as MessagingMessage).messageId = value as String
    }

    override fun get(receiver: Any?): Any? = (receiver as MessagingMessage).messageId
}
