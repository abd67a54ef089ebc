/*
 * Mutable property reference to MessagingUser.isAway, with the getter named isAway in its
 * descriptor; set requires a non-null Boolean value.
 */
package app.messaging.props

import com.calvavex.clients.model.messaging.MessagingUser
import kotlin.jvm.internal.MutablePropertyReference1Impl

public object MessagingUserIsAwayProperty : MutablePropertyReference1Impl(MessagingUser::class.java, "isAway", "isAway()Z", 0) {
    override fun set(receiver: Any?, value: Any?) {
        (receiver as MessagingUser).isAway = value as Boolean
    }

    override fun get(receiver: Any?): Any? = (receiver as MessagingUser).isAway
}
