/*
 * Implements a property reference for ReadMembershipsEntry.readAt. set narrows any Number to Long
 * through the entry's setter. get returns storedReadAt when objectReference is null, and otherwise
 * reads the integer stored in the "readAt" column in Realm.
 */
package app.messaging.props

import com.calvavex.clients.model.messaging.ReadMembershipsEntry
import io.realm.kotlin.internal.interop.JvmMemAllocator
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.ValueType
import io.realm.kotlin.internal.interop.realm_value_t
import kotlin.jvm.internal.MutablePropertyReference1Impl

object ReadMembershipsReadAtProperty : MutablePropertyReference1Impl(
    ReadMembershipsEntry::class.java, "readAt", "getReadAt()J", 0
) {

    /**
     * toLong truncates fractional input: Float 12.7f stores 12. A null value fails the Number cast
     * and throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ReadMembershipsEntry).readAt = (value as Number).toLong()
    }

    override fun get(receiver: Any?): Any? {
        val entry = receiver as ReadMembershipsEntry
        val reference = entry.objectReference
        return if (reference == null) {
            entry.storedReadAt
        } else {
            // Managed objects read the current value from the Realm
            val allocator = JvmMemAllocator
            val key = reference.propertyInfoOrThrow("readAt").key
            val rawValue = RealmInterop.realm_get_value(allocator, reference.objectPointer, key)
            val value: realm_value_t? = when (rawValue.type == ValueType.RLM_TYPE_NULL.nativeValue) {
                true -> null
                false -> rawValue
            }
            // The raw integer field is returned boxed as a Long. A NULL column makes value null,
            // and !! throws NullPointerException.
            value?.integer!!
        }
    }
}
