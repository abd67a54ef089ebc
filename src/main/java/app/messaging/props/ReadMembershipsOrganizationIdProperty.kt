/*
 * Implements a property reference for ReadMembershipsEntry.organizationId. set forwards a nullable
 * String to the entry's setter. get returns storedOrganizationId when the entry has no
 * objectReference, and otherwise reads the "organizationId" column straight from Realm. A native
 * null is returned as null.
 */
package app.messaging.props

import app.realm.support.RealmHelpers
import com.calvavex.clients.model.messaging.ReadMembershipsEntry
import io.realm.kotlin.internal.interop.JvmMemAllocator
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.ValueType
import io.realm.kotlin.internal.interop.realm_value_t
import kotlin.jvm.internal.MutablePropertyReference1Impl

object ReadMembershipsOrganizationIdProperty : MutablePropertyReference1Impl(
    ReadMembershipsEntry::class.java, "organizationId", "getOrganizationId()Ljava/lang/String;", 0
) {

    override fun set(receiver: Any?, value: Any?) {
        (receiver as ReadMembershipsEntry).organizationId = value as String?
    }

    override fun get(receiver: Any?): Any? {
        val entry = receiver as ReadMembershipsEntry
        val reference = entry.objectReference
        return if (reference == null) {
            entry.storedOrganizationId
        } else {
            // Managed objects read the current value from the Realm
            val allocator = JvmMemAllocator
            // The key is looked up by the literal name "organizationId", so renaming the schema
            // property would require changing this string.
            val key = reference.propertyInfoOrThrow("organizationId").key
            val rawValue = RealmInterop.realm_get_value(allocator, reference.objectPointer, key)
            // Checking the native type tag first keeps readString from being handed a NULL value,
            // which would otherwise have to be decoded.
            val value: realm_value_t? = when (rawValue.type == ValueType.RLM_TYPE_NULL.nativeValue) {
                true -> null
                false -> rawValue
            }
            if (value != null) RealmHelpers.readString(value, "getString(...)") else null
        }
    }
}
