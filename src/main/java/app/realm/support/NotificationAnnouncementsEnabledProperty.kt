/*
 * Property reference object that reads and writes notificationAnnouncementsEnabled on a
 * NotificationSettings instance through untyped get and set.
 */
package app.realm.support

import com.calvavex.clients.model.NotificationSettings

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Arguments are owner class, property name, JVM getter signature and flags 0; set accepts null but
 * throws ClassCastException on a wrong receiver or value type.
 */
object NotificationAnnouncementsEnabledProperty : MutablePropertyReference1Impl(NotificationSettings::class.java, "notificationAnnouncementsEnabled", "getNotificationAnnouncementsEnabled()Ljava/lang/Boolean;", 0) {
    override fun set(receiver: Any?, value: Any?) {
        (receiver as NotificationSettings).notificationAnnouncementsEnabled = value as Boolean?
    }
    override fun get(receiver: Any?): Any? = (receiver as NotificationSettings).notificationAnnouncementsEnabled
}
