/*
 * Mutable property reference to MessagingProfile.name; unlike most of these references, set casts
 * to String?, so it accepts null and stores it as the name.
 */
package app.messaging.props

import com.calvavex.clients.model.messaging.MessagingProfile
import kotlin.jvm.internal.MutablePropertyReference1Impl

public object MessagingProfileNameProperty : MutablePropertyReference1Impl(MessagingProfile::class.java, "name", "getName()Ljava/lang/String;", 0) {
    override fun set(receiver: Any?, value: Any?) {
        (receiver as MessagingProfile).name = value as String?
    }

    override fun get(receiver: Any?): Any? = (receiver as MessagingProfile).name
}
