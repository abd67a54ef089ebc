/*
 * Mutable property reference to MessagingUser.externalId; get returns the String field as Any and
 * set casts both receiver and value before writing.
 */
package app.messaging.props

import com.calvavex.clients.model.messaging.MessagingUser
import kotlin.jvm.internal.MutablePropertyReference1Impl

public object MessagingUserExternalIdProperty : MutablePropertyReference1Impl(MessagingUser::class.java, "externalId", "getExternalId()Ljava/lang/String;", 0) {
    override fun set(receiver: Any?, value: Any?) {
        (receiver as MessagingUser).externalId = value as String
    }

    override fun get(receiver: Any?): Any? = (receiver as MessagingUser).externalId
}
