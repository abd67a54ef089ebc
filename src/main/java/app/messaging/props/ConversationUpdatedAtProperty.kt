/*
 * Exposes a MessagingConversation's updatedAt value as a mutable property reference. Its shared
 * instance reads and writes the value through untyped get and set.
 */
package app.messaging.props

import com.calvavex.clients.model.messaging.MessagingConversation
import kotlin.jvm.internal.MutablePropertyReference1Impl

public class ConversationUpdatedAtProperty(
  owner: Class<*>,
  name: String,
  signature: String,
  flags: Int
) : MutablePropertyReference1Impl(owner, name, signature, flags) {
  /**
   * The value may be any Number and is converted with toLong. For example, an Int 42 is stored as
   * 42L, and a fractional value loses its fraction.
   */
  public override fun set(receiver: Any?, value: Any?) {
    (receiver as MessagingConversation).updatedAt = (value as Number).toLong()
  }

  public override fun `get`(receiver: Any?): Any? =
      (receiver as MessagingConversation).updatedAt

  public companion object {
    public val instance: ConversationUpdatedAtProperty = ConversationUpdatedAtProperty(
      MessagingConversation::class.java,
      "updatedAt", "getUpdatedAt()J", 0)
  }
}
