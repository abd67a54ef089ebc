/*
 * Exposes a MessagingConversation's counterpartReadAt list of CounterpartReadAtEntry items as a
 * mutable property reference. Its shared instance reads and writes the list through untyped get
 * and set.
 */
package app.messaging.props

import com.calvavex.clients.model.messaging.MessagingConversation
import com.calvavex.clients.model.messaging.CounterpartReadAtEntry
import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

public class ConversationCounterpartReadAtProperty(
  owner: Class<*>,
  name: String,
  signature: String,
  flags: Int
) : MutablePropertyReference1Impl(owner, name, signature, flags) {
  /**
   * The cast checks only the RealmList type. The element type is erased, so a list holding other
   * element types is not rejected here.
   */
  public override fun set(receiver: Any?, value: Any?) {
    (receiver as MessagingConversation).counterpartReadAt = value as RealmList<CounterpartReadAtEntry>
  }

  /**
   * Returns the field as the object holds it, with no separate read from Realm storage.
   */
  public override fun `get`(receiver: Any?): Any? = (receiver as
      MessagingConversation).counterpartReadAt

  public companion object {
    public val instance: ConversationCounterpartReadAtProperty =
        ConversationCounterpartReadAtProperty(
          MessagingConversation::class.java,
          "counterpartReadAt", "getCounterpartReadAt()Lio/realm/kotlin/types/RealmList;", 0)
  }
}
