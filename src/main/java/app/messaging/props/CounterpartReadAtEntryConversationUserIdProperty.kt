/*
 * Mutable property reference to CounterpartReadAtEntry.conversationUserId, keyed by its JVM getter
 * descriptor; get and set cast the receiver, so another receiver type, or a null value on set,
 * fails.
 */
package app.messaging.props

import com.calvavex.clients.model.messaging.CounterpartReadAtEntry
import kotlin.jvm.internal.MutablePropertyReference1Impl

public object CounterpartReadAtEntryConversationUserIdProperty : MutablePropertyReference1Impl(CounterpartReadAtEntry::class.java, "conversationUserId", "getConversationUserId()Ljava/lang/String;", 0) {
    override fun set(receiver: Any?, value: Any?) {
        (receiver as CounterpartReadAtEntry).conversationUserId = value as String
    }

    override fun get(receiver: Any?): Any? = (receiver as CounterpartReadAtEntry).conversationUserId
}
