/*
 * Gets and sets MessagingProfile.profileId for generic callers; the receiver must be a
 * MessagingProfile and the value a non-null String, or the cast fails.
 */
package app.messaging.props

import com.calvavex.clients.model.messaging.MessagingProfile
import kotlin.jvm.internal.MutablePropertyReference1Impl

public object MessagingProfileIdProperty : MutablePropertyReference1Impl(MessagingProfile::class.java, "profileId", "getProfileId()Ljava/lang/String;", 0) {
    override fun set(receiver: Any?, value: Any?) {
        (receiver as MessagingProfile).profileId = value as String
    }

    override fun get(receiver: Any?): Any? = (receiver as MessagingProfile).profileId
}
