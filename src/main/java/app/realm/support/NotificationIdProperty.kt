/*
 * Property reference object that reads and writes the String id of a NotificationSettings
 * instance.
 */
package app.realm.support

import com.calvavex.clients.model.NotificationSettings

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * set accepts a null id; a receiver that is not NotificationSettings, or a value that is not a
 * String, throws ClassCastException.
 */
object NotificationIdProperty : MutablePropertyReference1Impl(NotificationSettings::class.java, "id", "getId()Ljava/lang/String;", 0) {
    override fun set(receiver: Any?, value: Any?) {
        (receiver as NotificationSettings).id = value as String?
    }
    override fun get(receiver: Any?): Any? = (receiver as NotificationSettings).id
}
