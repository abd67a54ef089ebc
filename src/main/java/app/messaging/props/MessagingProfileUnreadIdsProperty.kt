/*
 * Mutable property reference to MessagingProfile.unreadConversationIds; set replaces the whole
 * RealmList. Generic type arguments are erased at runtime, so the cast checks only for RealmList,
 * not its String elements, hence the suppressed warning.
 */
package app.messaging.props

import com.calvavex.clients.model.messaging.MessagingProfile
import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

public object MessagingProfileUnreadIdsProperty : MutablePropertyReference1Impl(MessagingProfile::class.java, "unreadConversationIds", "getUnreadConversationIds()Lio/realm/kotlin/types/RealmList;", 0) {
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as MessagingProfile).unreadConversationIds = value as RealmList<String>
    }

    override fun get(receiver: Any?): Any? = (receiver as MessagingProfile).unreadConversationIds
}
