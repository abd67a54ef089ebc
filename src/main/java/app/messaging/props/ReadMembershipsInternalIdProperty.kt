/*
 * Implements a property reference for ReadMembershipsEntry.internalId that uses the entry's
 * accessors. Unlike the other ReadMembershipsEntry references in this package, get never consults
 * objectReference. set casts to non-null String, so null throws.
 */
package app.messaging.props

import com.calvavex.clients.model.messaging.ReadMembershipsEntry
import kotlin.jvm.internal.MutablePropertyReference1Impl

object ReadMembershipsInternalIdProperty : MutablePropertyReference1Impl(
    ReadMembershipsEntry::class.java, "internalId", "getInternalId()Ljava/lang/String;", 0
) {

    override fun set(receiver: Any?, value: Any?) {
        (receiver as ReadMembershipsEntry).internalId = value as String
    }

    override fun get(receiver: Any?): Any? {
        return (receiver as ReadMembershipsEntry).internalId
    }
}
