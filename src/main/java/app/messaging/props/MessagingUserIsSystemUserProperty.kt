/*
 * Reads and writes MessagingUser.isSystemUser, whose JVM getter is isSystemUser returning a
 * boolean; set fails on null or a non-Boolean value.
 */
package app.messaging.props

import com.calvavex.clients.model.messaging.MessagingUser
import kotlin.jvm.internal.MutablePropertyReference1Impl

public object MessagingUserIsSystemUserProperty : MutablePropertyReference1Impl(MessagingUser::class.java, "isSystemUser", "isSystemUser()Z", 0) {
    override fun set(receiver: Any?, value: Any?) {
        (receiver as MessagingUser).isSystemUser = value as Boolean
    }

    override fun get(receiver: Any?): Any? = (receiver as MessagingUser).isSystemUser
}
