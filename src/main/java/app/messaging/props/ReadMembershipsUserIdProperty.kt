/*
 * Implements a property reference for ReadMembershipsEntry.userId. set forwards a nullable String
 * to the entry's setter. get returns storedUserId when objectReference is null, and otherwise
 * reads the "userId" column from Realm, decodes it with RealmHelpers.readString, and gives null
 * for a native NULL.
 */
package app.messaging.props

import app.realm.support.RealmHelpers
import com.calvavex.clients.model.messaging.ReadMembershipsEntry
import io.realm.kotlin.internal.interop.JvmMemAllocator
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.ValueType
import io.realm.kotlin.internal.interop.realm_value_t
import kotlin.jvm.internal.MutablePropertyReference1Impl

object ReadMembershipsUserIdProperty : MutablePropertyReference1Impl(
    ReadMembershipsEntry::class.java, "userId", "getUserId()Ljava/lang/String;", 0
) {

    override fun set(receiver: Any?, value: Any?) {
        (receiver as ReadMembershipsEntry).userId = value as String?
    }

    override fun get(receiver: Any?): Any? {
        val entry = receiver as ReadMembershipsEntry
        val reference = entry.objectReference
        return if (reference == null) {
            entry.storedUserId
        } else {
            // Managed objects read the current value from the Realm
            val allocator = JvmMemAllocator
            // The column key comes from the literal name "userId" on each call.
            val key = reference.propertyInfoOrThrow("userId").key
            val rawValue = RealmInterop.realm_get_value(allocator, reference.objectPointer, key)
            // A NULL type tag maps to Kotlin null, so only a present value reaches readString.
            val value: realm_value_t? = when (rawValue.type == ValueType.RLM_TYPE_NULL.nativeValue) {
                true -> null
                false -> rawValue
            }
            if (value != null) RealmHelpers.readString(value, "getString(...)") else null
        }
    }
}
