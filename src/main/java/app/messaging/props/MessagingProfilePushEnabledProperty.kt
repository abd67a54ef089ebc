/*
 * Mutable property reference to MessagingProfile.pushNotificationsEnabled, whose JVM getter is
 * getPushNotificationsEnabled returning a boolean; set casts from Any and accepts only a non-null
 * Boolean value.
 */
package app.messaging.props

import com.calvavex.clients.model.messaging.MessagingProfile
import kotlin.jvm.internal.MutablePropertyReference1Impl

public object MessagingProfilePushEnabledProperty : MutablePropertyReference1Impl(MessagingProfile::class.java, "pushNotificationsEnabled", "getPushNotificationsEnabled()Z", 0) {
    override fun set(receiver: Any?, value: Any?) {
        (receiver as MessagingProfile).pushNotificationsEnabled = value as Boolean
    }

    override fun get(receiver: Any?): Any? = (receiver as MessagingProfile).pushNotificationsEnabled
}
