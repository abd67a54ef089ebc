/*
 * Exposes a MessagingConversation's conversationId string as a mutable property reference. It
 * reads and writes the same field as ConversationIdProperty.
 */
package app.messaging.props

import com.calvavex.clients.model.messaging.MessagingConversation
import kotlin.jvm.internal.MutablePropertyReference1Impl

public class ConversationIdValueProperty(
  owner: Class<*>,
  name: String,
  signature: String,
  flags: Int
) : MutablePropertyReference1Impl(owner, name, signature, flags) {
  public override fun set(receiver: Any?, value: Any?) {
    (receiver as MessagingConversation).conversationId = value as String
  }

  public override fun `get`(receiver: Any?): Any? =
      (receiver as MessagingConversation).conversationId

  public companion object {
    /**
     * Uses the same name and getter descriptor as ConversationIdProperty, so both references
     * describe one field.
     */
    public val instance: ConversationIdValueProperty = ConversationIdValueProperty(
      MessagingConversation::class.java,
      "conversationId", "getConversationId()Ljava/lang/String;", 0)
  }
}
