/*
 * Mutable property reference to MessagingUser.name; set casts to non-null String, so, unlike the
 * profile name reference, null is not accepted.
 */
package app.messaging.props

import com.calvavex.clients.model.messaging.MessagingUser
import kotlin.jvm.internal.MutablePropertyReference1Impl

public object MessagingUserNameProperty : MutablePropertyReference1Impl(MessagingUser::class.java, "name", "getName()Ljava/lang/String;", 0) {
    override fun set(receiver: Any?, value: Any?) {
        (receiver as MessagingUser).name = value as String
    }

    override fun get(receiver: Any?): Any? = (receiver as MessagingUser).name
}
