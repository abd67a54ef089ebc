/*
 * Implements a property reference for CounterpartReadAtEntry.conversationUserId in which get and
 * set both go through the entry's accessors with no objectReference check. set casts to non-null
 * String, so passing null throws.
 */
package app.messaging.props

import com.calvavex.clients.model.messaging.CounterpartReadAtEntry
import kotlin.jvm.internal.MutablePropertyReference1Impl

object CounterpartConversationUserIdProperty : MutablePropertyReference1Impl(
    CounterpartReadAtEntry::class.java, "conversationUserId", "getConversationUserId()Ljava/lang/String;", 0
) {

    override fun set(receiver: Any?, value: Any?) {
        (receiver as CounterpartReadAtEntry).conversationUserId = value as String
    }

    override fun get(receiver: Any?): Any? {
        return (receiver as CounterpartReadAtEntry).conversationUserId
    }
}
