/*
 * Implements a property reference for ReadMembershipsEntry.createdAt. set narrows any Number to
 * Long through the entry's setter. get returns storedCreatedAt when objectReference is null, and
 * otherwise reads the integer column for "createdAt" directly from Realm.
 */
package app.messaging.props

import com.calvavex.clients.model.messaging.ReadMembershipsEntry
import io.realm.kotlin.internal.interop.JvmMemAllocator
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.ValueType
import io.realm.kotlin.internal.interop.realm_value_t
import kotlin.jvm.internal.MutablePropertyReference1Impl

object ReadMembershipsCreatedAtProperty : MutablePropertyReference1Impl(
    ReadMembershipsEntry::class.java, "createdAt", "getCreatedAt()J", 0
) {

    /**
     * Any Number is accepted: Int 1700 becomes 1700L and Double 3.9 becomes 3. A null value fails
     * the cast and throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ReadMembershipsEntry).createdAt = (value as Number).toLong()
    }

    override fun get(receiver: Any?): Any? {
        val entry = receiver as ReadMembershipsEntry
        val reference = entry.objectReference
        return if (reference == null) {
            entry.storedCreatedAt
        } else {
            // Managed objects read the current value from the Realm
            val allocator = JvmMemAllocator
            val key = reference.propertyInfoOrThrow("createdAt").key
            val rawValue = RealmInterop.realm_get_value(allocator, reference.objectPointer, key)
            val value: realm_value_t? = when (rawValue.type == ValueType.RLM_TYPE_NULL.nativeValue) {
                true -> null
                false -> rawValue
            }
            // Unlike the string-valued references, a NULL column leaves value null, so !! throws
            // NullPointerException instead of returning null.
            value?.integer!!
        }
    }
}
