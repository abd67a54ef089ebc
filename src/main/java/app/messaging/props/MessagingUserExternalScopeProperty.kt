/*
 * Reads and writes MessagingUser.externalScope; a receiver that is not a MessagingUser, or a value
 * that is null or not a String, fails the cast.
 */
package app.messaging.props

import com.calvavex.clients.model.messaging.MessagingUser
import kotlin.jvm.internal.MutablePropertyReference1Impl

public object MessagingUserExternalScopeProperty : MutablePropertyReference1Impl(MessagingUser::class.java, "externalScope", "getExternalScope()Ljava/lang/String;", 0) {
    override fun set(receiver: Any?, value: Any?) {
        (receiver as MessagingUser).externalScope = value as String
    }

    override fun get(receiver: Any?): Any? = (receiver as MessagingUser).externalScope
}
