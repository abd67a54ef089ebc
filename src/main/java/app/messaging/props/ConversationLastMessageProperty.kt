/*
 * Exposes a MessagingConversation's lastMessage as a mutable property reference. Its shared
 * instance reads and writes the optional message through untyped get and set.
 */
package app.messaging.props

import com.calvavex.clients.model.messaging.MessagingConversation
import com.calvavex.clients.model.messaging.MessagingMessage
import kotlin.jvm.internal.MutablePropertyReference1Impl

public class ConversationLastMessageProperty(
  owner: Class<*>,
  name: String,
  signature: String,
  flags: Int
) : MutablePropertyReference1Impl(owner, name, signature, flags) {
  /**
   * The cast targets MessagingMessage?, so passing null clears the last message. Any other
   * non-message value throws.
   */
  public override fun set(receiver: Any?, value: Any?) {
    (receiver as MessagingConversation).lastMessage = value as MessagingMessage?
  }

  public override fun `get`(receiver: Any?): Any? = (receiver as
      MessagingConversation).lastMessage

  public companion object {
    public val instance: ConversationLastMessageProperty = ConversationLastMessageProperty(
      MessagingConversation::class.java,
      "lastMessage", "getLastMessage()Lcom/calvavex/clients/model/messaging/MessagingMessage;", 0)
  }
}
