/*
 * Gets and sets MessagingUser.awayMessage through casts on Any; set needs a non-null String, so
 * clearing the message with null fails.
 */
package app.messaging.props

import com.calvavex.clients.model.messaging.MessagingUser
import kotlin.jvm.internal.MutablePropertyReference1Impl

public object MessagingUserAwayMessageProperty : MutablePropertyReference1Impl(MessagingUser::class.java, "awayMessage", "getAwayMessage()Ljava/lang/String;", 0) {
    override fun set(receiver: Any?, value: Any?) {
        (receiver as MessagingUser).awayMessage = value as String
    }

    override fun get(receiver: Any?): Any? = (receiver as MessagingUser).awayMessage
}
