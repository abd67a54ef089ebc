/*
 * Exposes a MessagingConversation's users list of MessagingUser items as a mutable property
 * reference. Its shared instance reads and writes the list through untyped get and set.
 */
package app.messaging.props

import com.calvavex.clients.model.messaging.MessagingConversation
import com.calvavex.clients.model.messaging.MessagingUser
import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

public class ConversationUsersProperty(
  owner: Class<*>,
  name: String,
  signature: String,
  flags: Int
) : MutablePropertyReference1Impl(owner, name, signature, flags) {
  /**
   * Only the RealmList type is checked at runtime. The MessagingUser element type is erased by the
   * cast.
   */
  public override fun set(receiver: Any?, value: Any?) {
    (receiver as MessagingConversation).users = value as RealmList<MessagingUser>
  }

  /**
   * Reads the field alone, with no separate branch for managed objects.
   */
  public override fun `get`(receiver: Any?): Any? = (receiver as MessagingConversation).users

  public companion object {
    public val instance: ConversationUsersProperty = ConversationUsersProperty(
      MessagingConversation::class.java,
      "users", "getUsers()Lio/realm/kotlin/types/RealmList;", 0)
  }
}
