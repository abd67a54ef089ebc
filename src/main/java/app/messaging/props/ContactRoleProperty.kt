/*
 * Exposes a MessagingContact's role string as a mutable property reference. Its shared instance
 * reads and writes the field through untyped get and set.
 */
package app.messaging.props

import com.calvavex.clients.model.messaging.MessagingContact
import kotlin.jvm.internal.MutablePropertyReference1Impl

public class ContactRoleProperty(
  owner: Class<*>,
  name: String,
  signature: String,
  flags: Int
) : MutablePropertyReference1Impl(owner, name, signature, flags) {
  public override fun set(receiver: Any?, value: Any?) {
    (receiver as MessagingContact).role = value as String
  }

  public override fun `get`(receiver: Any?): Any? = (receiver as MessagingContact).role

  public companion object {
    /**
     * The signature is the JVM getter descriptor that pairs with the name role.
     */
    public val instance: ContactRoleProperty = ContactRoleProperty(
      MessagingContact::class.java,
      "role", "getRole()Ljava/lang/String;", 0)
  }
}
