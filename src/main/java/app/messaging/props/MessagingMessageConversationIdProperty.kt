/*
 * Reads and writes MessagingMessage.conversationId through the generic get and set, where a
 * receiver that is not a MessagingMessage, or a null value, fails its cast.
 */
package app.messaging.props

import com.calvavex.clients.model.messaging.MessagingMessage
import kotlin.jvm.internal.MutablePropertyReference1Impl

public object MessagingMessageConversationIdProperty : MutablePropertyReference1Impl(MessagingMessage::class.java, "conversationId", "getConversationId()Ljava/lang/String;", 0) {
    override fun set(receiver: Any?, value: Any?) {
        (receiver as MessagingMessage).conversationId = value as String
    }

    override fun get(receiver: Any?): Any? = (receiver as MessagingMessage).conversationId
}
