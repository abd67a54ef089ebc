/*
 * Implements a property reference for ReadMembershipsEntry.externalId. set assigns through the
 * entry's setter and accepts null. get checks objectReference: if it is null the storedExternalId
 * field is returned, and otherwise the "externalId" column is fetched from Realm and decoded with
 * RealmHelpers.readString.
 */
package app.messaging.props

import app.realm.support.RealmHelpers
import com.calvavex.clients.model.messaging.ReadMembershipsEntry
import io.realm.kotlin.internal.interop.JvmMemAllocator
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.ValueType
import io.realm.kotlin.internal.interop.realm_value_t
import kotlin.jvm.internal.MutablePropertyReference1Impl

object ReadMembershipsExternalIdProperty : MutablePropertyReference1Impl(
    ReadMembershipsEntry::class.java, "externalId", "getExternalId()Ljava/lang/String;", 0
) {

    override fun set(receiver: Any?, value: Any?) {
        (receiver as ReadMembershipsEntry).externalId = value as String?
    }

    override fun get(receiver: Any?): Any? {
        val entry = receiver as ReadMembershipsEntry
        val reference = entry.objectReference
        return if (reference == null) {
            entry.storedExternalId
        } else {
            // Managed objects read the current value from the Realm
            val allocator = JvmMemAllocator
            // The column key is resolved from the literal property name on every get.
            val key = reference.propertyInfoOrThrow("externalId").key
            val rawValue = RealmInterop.realm_get_value(allocator, reference.objectPointer, key)
            // A native NULL is mapped to Kotlin null here, so an unset externalId reads as null
            // rather than reaching readString.
            val value: realm_value_t? = when (rawValue.type == ValueType.RLM_TYPE_NULL.nativeValue) {
                true -> null
                false -> rawValue
            }
            if (value != null) RealmHelpers.readString(value, "getString(...)") else null
        }
    }
}
