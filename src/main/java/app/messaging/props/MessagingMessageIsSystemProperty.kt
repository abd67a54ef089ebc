/*
 * Gets and sets MessagingMessage.isSystem through casts; the descriptor names the getter isSystem
 * returning a boolean, and set rejects null or non-Boolean values.
 */
package app.messaging.props

import com.calvavex.clients.model.messaging.MessagingMessage
import kotlin.jvm.internal.MutablePropertyReference1Impl

public object MessagingMessageIsSystemProperty : MutablePropertyReference1Impl(MessagingMessage::class.java, "isSystem", "isSystem()Z", 0) {
    override fun set(receiver: Any?, value: Any?) {
        (receiver as MessagingMessage).isSystem = value as Boolean
    }

    override fun get(receiver: Any?): Any? = (receiver as MessagingMessage).isSystem
}
