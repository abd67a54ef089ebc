/*
 * Mutable property reference to ReadMembershipsEntry.internalId, the key MessagingMessageMapper
 * fills by joining message id and membership id; set requires a non-null String.
 */
package app.messaging.props

import com.calvavex.clients.model.messaging.ReadMembershipsEntry
import kotlin.jvm.internal.MutablePropertyReference1Impl

public object ReadMembershipsEntryInternalIdProperty : MutablePropertyReference1Impl(ReadMembershipsEntry::class.java, "internalId", "getInternalId()Ljava/lang/String;", 0) {
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ReadMembershipsEntry).internalId = value as String
    }

    override fun get(receiver: Any?): Any? = (receiver as ReadMembershipsEntry).internalId
}
