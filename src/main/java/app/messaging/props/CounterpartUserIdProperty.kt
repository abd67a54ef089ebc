/*
 * Implements a property reference for CounterpartReadAtEntry.userId that reads and writes through
 * the entry's accessors. set casts to non-null String, so a null value throws instead of being
 * stored.
 */
package app.messaging.props

import com.calvavex.clients.model.messaging.CounterpartReadAtEntry
import kotlin.jvm.internal.MutablePropertyReference1Impl

object CounterpartUserIdProperty : MutablePropertyReference1Impl(
    CounterpartReadAtEntry::class.java, "userId", "getUserId()Ljava/lang/String;", 0
) {

    override fun set(receiver: Any?, value: Any?) {
        (receiver as CounterpartReadAtEntry).userId = value as String
    }

    override fun get(receiver: Any?): Any? {
        return (receiver as CounterpartReadAtEntry).userId
    }
}
