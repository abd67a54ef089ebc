/*
 * Implements a property reference for ReadMembershipsEntry.disabled. set requires a non-null
 * Boolean and assigns it through the entry's setter. get returns storedDisabled for an entry with
 * no objectReference, and otherwise reads the "disabled" column from Realm and converts it with
 * RealmHelpers.readBoolean.
 */
package app.messaging.props

import app.realm.support.RealmHelpers
import com.calvavex.clients.model.messaging.ReadMembershipsEntry
import io.realm.kotlin.internal.interop.JvmMemAllocator
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.ValueType
import io.realm.kotlin.internal.interop.realm_value_t
import kotlin.jvm.internal.MutablePropertyReference1Impl

object ReadMembershipsDisabledProperty : MutablePropertyReference1Impl(
    ReadMembershipsEntry::class.java, "disabled", "getDisabled()Z", 0
) {

    /**
     * The cast is to non-null Boolean, so passing null or a non-Boolean throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ReadMembershipsEntry).disabled = value as Boolean
    }

    override fun get(receiver: Any?): Any? {
        val entry = receiver as ReadMembershipsEntry
        val reference = entry.objectReference
        return if (reference == null) {
            entry.storedDisabled
        } else {
            // Managed objects read the current value from the Realm
            val allocator = JvmMemAllocator
            val key = reference.propertyInfoOrThrow("disabled").key
            val rawValue = RealmInterop.realm_get_value(allocator, reference.objectPointer, key)
            val value: realm_value_t? = when (rawValue.type == ValueType.RLM_TYPE_NULL.nativeValue) {
                true -> null
                false -> rawValue
            }
            // readBoolean runs only on a non-null value. A NULL column makes the let yield null,
            // and !! then throws NullPointerException.
            value?.let { RealmHelpers.readBoolean(it) }!!
        }
    }
}
