/*
 * Exposes a MessagingConversation's conversationId string as a mutable property reference. Its
 * shared instance reads and writes the id through untyped get and set.
 */
package app.messaging.props

import com.calvavex.clients.model.messaging.MessagingConversation
import kotlin.jvm.internal.MutablePropertyReference1Impl

public class ConversationIdProperty(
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
     * The name and the descriptor must match the conversationId getter that this reference
     * describes.
     */
    public val instance: ConversationIdProperty = ConversationIdProperty(
      MessagingConversation::class.java,
      "conversationId", "getConversationId()Ljava/lang/String;", 0)
  }
}
