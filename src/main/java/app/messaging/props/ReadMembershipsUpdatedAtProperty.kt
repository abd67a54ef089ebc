/*
 * Implements a property reference for ReadMembershipsEntry.updatedAt. set accepts any Number and
 * stores it as Long through the entry's setter. get returns storedUpdatedAt for an entry without
 * objectReference, and otherwise reads the "updatedAt" integer column directly from Realm.
 */
package app.messaging.props

import com.calvavex.clients.model.messaging.ReadMembershipsEntry
import io.realm.kotlin.internal.interop.JvmMemAllocator
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.ValueType
import io.realm.kotlin.internal.interop.realm_value_t
import kotlin.jvm.internal.MutablePropertyReference1Impl

object ReadMembershipsUpdatedAtProperty : MutablePropertyReference1Impl(
    ReadMembershipsEntry::class.java, "updatedAt", "getUpdatedAt()J", 0
) {

    /**
     * Any Number is narrowed: Int 42 becomes 42L and Double -1.5 becomes -1. A null value throws
     * at the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ReadMembershipsEntry).updatedAt = (value as Number).toLong()
    }

    override fun get(receiver: Any?): Any? {
        val entry = receiver as ReadMembershipsEntry
        val reference = entry.objectReference
        return if (reference == null) {
            entry.storedUpdatedAt
        } else {
            // Managed objects read the current value from the Realm
            val allocator = JvmMemAllocator
            val key = reference.propertyInfoOrThrow("updatedAt").key
            val rawValue = RealmInterop.realm_get_value(allocator, reference.objectPointer, key)
            val value: realm_value_t? = when (rawValue.type == ValueType.RLM_TYPE_NULL.nativeValue) {
                true -> null
                false -> rawValue
            }
            // A NULL column makes value null, so !! throws NullPointerException. Only a non-null
            // integer column reads back successfully.
            value?.integer!!
        }
    }
}
