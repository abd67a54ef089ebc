/*
 * Mutable property reference to MessagingMessage.localId; get returns the field as Any, and set
 * casts its value to a non-null String before storing it.
 */
package app.messaging.props

import com.calvavex.clients.model.messaging.MessagingMessage
import kotlin.jvm.internal.MutablePropertyReference1Impl

public object MessagingMessageLocalIdProperty : MutablePropertyReference1Impl(MessagingMessage::class.java, "localId", "getLocalId()Ljava/lang/String;", 0) {
    override fun set(receiver: Any?, value: Any?) {
        (receiver as MessagingMessage).localId = value as String
    }

    override fun get(receiver: Any?): Any? = (receiver as MessagingMessage).localId
}
