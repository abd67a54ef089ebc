/*
 * Exposes a MessagingConversation's disabled flag as a mutable property reference. Its shared
 * instance reads and writes the flag through untyped get and set.
 */
package app.messaging.props

import com.calvavex.clients.model.messaging.MessagingConversation
import kotlin.jvm.internal.MutablePropertyReference1Impl

public class ConversationDisabledProperty(
  owner: Class<*>,
  name: String,
  signature: String,
  flags: Int
) : MutablePropertyReference1Impl(owner, name, signature, flags) {
  /**
   * A null value fails the Boolean cast, so this setter can only assign true or false.
   */
  public override fun set(receiver: Any?, value: Any?) {
    (receiver as MessagingConversation).disabled = value as Boolean
  }

  public override fun `get`(receiver: Any?): Any? = (receiver as MessagingConversation).disabled

  public companion object {
    public val instance: ConversationDisabledProperty = ConversationDisabledProperty(
      MessagingConversation::class.java,
      "disabled", "getDisabled()Z", 0)
  }
}
