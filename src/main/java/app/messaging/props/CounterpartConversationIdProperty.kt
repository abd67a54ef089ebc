/*
 * Implements a Kotlin mutable property reference for CounterpartReadAtEntry.conversationId. set
 * assigns through the entry's own setter. get uses objectReference to choose a path: with no
 * reference it returns the storedConversationId backing field, and otherwise it reads the column
 * straight from Realm by property key. A native Realm null comes back as Kotlin null.
 */
package app.messaging.props

import com.calvavex.clients.model.messaging.CounterpartReadAtEntry
import app.realm.support.RealmHelpers
import io.realm.kotlin.internal.interop.JvmMemAllocator
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.ValueType
import io.realm.kotlin.internal.interop.realm_value_t
import kotlin.jvm.internal.MutablePropertyReference1Impl

object CounterpartConversationIdProperty : MutablePropertyReference1Impl(
    CounterpartReadAtEntry::class.java, "conversationId", "getConversationId()Ljava/lang/String;", 0
) {

    override fun set(receiver: Any?, value: Any?) {
        (receiver as CounterpartReadAtEntry).conversationId = value as String?
    }

    override fun get(receiver: Any?): Any? {
        val entry = receiver as CounterpartReadAtEntry
        val reference = entry.objectReference
        return if (reference == null) {
            entry.storedConversationId
        } else {
            // Managed objects read the current value from the Realm
            val allocator = JvmMemAllocator
            // The column key is looked up by the literal name "conversationId", so it must match
            // the schema property name.
            val key = reference.propertyInfoOrThrow("conversationId").key
            val rawValue = RealmInterop.realm_get_value(allocator, reference.objectPointer, key)
            // A stored NULL is detected by the native type tag and becomes null before any string
            // decoding is tried.
            val value: realm_value_t? = when (rawValue.type == ValueType.RLM_TYPE_NULL.nativeValue) {
                true -> null
                false -> rawValue
            }
            if (value != null) RealmHelpers.readString(value, "getString(...)") else null
        }
    }
}
