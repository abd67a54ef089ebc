/*
 * Mutable property reference to MessagingUser.userId, behaving the same as
 * MessagingUserIdProperty; set requires a MessagingUser receiver and a non-null String.
 */
package app.messaging.props

import com.calvavex.clients.model.messaging.MessagingUser
import kotlin.jvm.internal.MutablePropertyReference1Impl

public object MessagingUserIdAltProperty : MutablePropertyReference1Impl(MessagingUser::class.java, "userId", "getUserId()Ljava/lang/String;", 0) {
    override fun set(receiver: Any?, value: Any?) {
        (receiver as MessagingUser).userId = value as String
    }

    override fun get(receiver: Any?): Any? = (receiver as MessagingUser).userId
}
