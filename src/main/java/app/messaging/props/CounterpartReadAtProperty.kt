/*
 * Implements a property reference for CounterpartReadAtEntry.readAt using the entry's accessors.
 * set accepts any Number and narrows it with toLong, so Int 5 stores 5L and Double 2.9 stores 2.
 */
package app.messaging.props

import com.calvavex.clients.model.messaging.CounterpartReadAtEntry
import kotlin.jvm.internal.MutablePropertyReference1Impl

object CounterpartReadAtProperty : MutablePropertyReference1Impl(
    CounterpartReadAtEntry::class.java, "readAt", "getReadAt()J", 0
) {

    override fun set(receiver: Any?, value: Any?) {
        (receiver as CounterpartReadAtEntry).readAt = (value as Number).toLong()
    }

    override fun get(receiver: Any?): Any? {
        return (receiver as CounterpartReadAtEntry).readAt
    }
}
