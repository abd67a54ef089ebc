/*
 * Exposes a MessagingContact's contactId string as a mutable property reference. Its shared
 * instance reads and writes the field through untyped get and set.
 */
package app.messaging.props

import com.calvavex.clients.model.messaging.MessagingContact
import kotlin.jvm.internal.MutablePropertyReference1Impl

public class ContactIdProperty(
  owner: Class<*>,
  name: String,
  signature: String,
  flags: Int
) : MutablePropertyReference1Impl(owner, name, signature, flags) {
  /**
   * A null value or a non-String value fails the cast before anything is assigned.
   */
  public override fun set(receiver: Any?, value: Any?) {
    (receiver as MessagingContact).contactId = value as String
  }

  public override fun `get`(receiver: Any?): Any? = (receiver as MessagingContact).contactId

  public companion object {
    public val instance: ContactIdProperty = ContactIdProperty(
      MessagingContact::class.java,
      "contactId", "getContactId()Ljava/lang/String;", 0)
  }
}
