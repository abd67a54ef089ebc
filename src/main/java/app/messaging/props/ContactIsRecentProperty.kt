/*
 * Exposes a MessagingContact's isRecent flag as a mutable property reference. Its shared instance
 * reads and writes the flag through untyped get and set.
 */
package app.messaging.props

import com.calvavex.clients.model.messaging.MessagingContact
import kotlin.jvm.internal.MutablePropertyReference1Impl

public class ContactIsRecentProperty(
  owner: Class<*>,
  name: String,
  signature: String,
  flags: Int
) : MutablePropertyReference1Impl(owner, name, signature, flags) {
  public override fun set(receiver: Any?, value: Any?) {
    (receiver as MessagingContact).isRecent = value as Boolean
  }

  public override fun `get`(receiver: Any?): Any? = (receiver as MessagingContact).isRecent

  public companion object {
    /**
     * The descriptor isRecent()Z names a getter that returns a JVM boolean and has no get prefix.
     */
    public val instance: ContactIsRecentProperty = ContactIsRecentProperty(
      MessagingContact::class.java,
      "isRecent", "isRecent()Z", 0)
  }
}
