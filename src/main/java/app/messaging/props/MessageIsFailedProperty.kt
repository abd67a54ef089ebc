/*
 * Exposes a MessagingMessage's isFailed flag as a mutable property reference. Its shared instance
 * reads and writes the flag through untyped get and set.
 */
package app.messaging.props

import com.calvavex.clients.model.messaging.MessagingMessage
import kotlin.jvm.internal.MutablePropertyReference1Impl

public class MessageIsFailedProperty(
  owner: Class<*>,
  name: String,
  signature: String,
  flags: Int
) : MutablePropertyReference1Impl(owner, name, signature, flags) {
  public override fun set(receiver: Any?, value: Any?) {
    (receiver as MessagingMessage).isFailed = value as Boolean
  }

  public override fun `get`(receiver: Any?): Any? = (receiver as MessagingMessage).isFailed

  public companion object {
    /**
     * The descriptor isFailed()Z names a boolean getter that has no get prefix.
     */
    public val instance: MessageIsFailedProperty = MessageIsFailedProperty(
      MessagingMessage::class.java,
      "isFailed", "isFailed()Z", 0)
  }
}
