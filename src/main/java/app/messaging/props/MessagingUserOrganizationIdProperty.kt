/*
 * Gets and sets MessagingUser.organizationId; both calls cast the receiver to MessagingUser, and
 * set also requires the value to be a non-null String.
 */
package app.messaging.props

import com.calvavex.clients.model.messaging.MessagingUser
import kotlin.jvm.internal.MutablePropertyReference1Impl

public object MessagingUserOrganizationIdProperty : MutablePropertyReference1Impl(MessagingUser::class.java, "organizationId", "getOrganizationId()Ljava/lang/String;", 0) {
    override fun set(receiver: Any?, value: Any?) {
        (receiver as MessagingUser).organizationId = value as String
    }

    override fun get(receiver: Any?): Any? = (receiver as MessagingUser).organizationId
}
