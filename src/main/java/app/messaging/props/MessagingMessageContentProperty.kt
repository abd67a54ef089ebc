/*
 * Mutable property reference to MessagingMessage.content: get reads the field and set writes it,
 * casting the receiver and requiring a non-null String value.
 */
package app.messaging.props

import com.calvavex.clients.model.messaging.MessagingMessage
import kotlin.jvm.internal.MutablePropertyReference1Impl

public object MessagingMessageContentProperty : MutablePropertyReference1Impl(MessagingMessage::class.java, "content", "getContent()Ljava/lang/String;", 0) {
    override fun set(receiver: Any?, value: Any?) {
        (receiver as MessagingMessage).content = value as String
    }

    override fun get(receiver: Any?): Any? = (receiver as MessagingMessage).content
}
