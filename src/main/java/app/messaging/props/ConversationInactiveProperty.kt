/*
 * Exposes a MessagingConversation's inactive flag as a mutable property reference. Its shared
 * instance reads and writes the flag through untyped get and set.
 */
package app.messaging.props

import com.calvavex.clients.model.messaging.MessagingConversation
import kotlin.jvm.internal.MutablePropertyReference1Impl

public class ConversationInactiveProperty(
  owner: Class<*>,
  name: String,
  signature: String,
  flags: Int
) : MutablePropertyReference1Impl(owner, name, signature, flags) {
  /**
   * A null value fails the Boolean cast, so the flag is only ever set to true or false here.
   */
  public override fun set(receiver: Any?, value: Any?) {
    (receiver as MessagingConversation).inactive = value as Boolean
  }

  public override fun `get`(receiver: Any?): Any? = (receiver as
      MessagingConversation).inactive

  public companion object {
    public val instance: ConversationInactiveProperty = ConversationInactiveProperty(
      MessagingConversation::class.java,
      "inactive", "getInactive()Z", 0)
  }
}
