/*
 * Exposes a MessagingConversation's readAt value as a mutable property reference. Writes go
 * through the model field after converting the number to Long. Reads depend on the object's state:
 * an unmanaged object returns the field, and a managed one reads the raw stored value by its
 * column key.
 */
package app.messaging.props

import com.calvavex.clients.model.messaging.MessagingConversation
import io.realm.kotlin.internal.interop.JvmMemAllocator
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.ValueType
import kotlin.jvm.internal.MutablePropertyReference1Impl

public class ConversationReadAtProperty(
  owner: Class<*>,
  name: String,
  signature: String,
  flags: Int
) : MutablePropertyReference1Impl(owner, name, signature, flags) {
  /**
   * Any Number is accepted. An Int 5 becomes 5L, and a Double 1.9 is truncated to 1.
   */
  public override fun set(receiver: Any, value: Any?) {
    (receiver as MessagingConversation).readAt = (value as Number).toLong()
  }

  public override fun `get`(receiver: Any): Any? {
    val its = receiver as MessagingConversation
    if (its.objectReference == null) {
        return its.readAt
    } else {
        // Managed object: read the stored value straight from the Realm
        val realmValue = RealmInterop.realm_get_value(
            JvmMemAllocator,
            its.`objectReference`!!.objectPointer,
            its.`objectReference`!!.propertyInfoOrThrow("readAt").key
        )
        // A stored null is returned as null, not as zero. Any other stored value is returned as
        // its integer payload.
        return if (realmValue.value.type == ValueType.RLM_TYPE_NULL.nativeValue) {
            null
        } else {
            realmValue.value.integer
        }
    }
  }

  public companion object {
    public val instance: ConversationReadAtProperty = ConversationReadAtProperty(
      MessagingConversation::class.java,
      "readAt", "getReadAt()J", 0)
  }
}
