/*
 * Exposes a MessagingContact's couple list as a mutable Kotlin property reference. Its shared
 * instance reads and writes that field through untyped get and set calls.
 */
package app.messaging.props

import com.calvavex.clients.model.messaging.MessagingContact
import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

public class ContactCoupleProperty(
  owner: Class<*>,
  name: String,
  signature: String,
  flags: Int
) : MutablePropertyReference1Impl(owner, name, signature, flags) {
  /**
   * The receiver must be a MessagingContact. The cast checks only that the value is a RealmList,
   * because the element type is erased.
   */
  public override fun set(receiver: Any?, value: Any?) {
    (receiver as MessagingContact).couple = value as RealmList<MessagingContact>
  }

  public override fun `get`(receiver: Any?): Any? = (receiver as MessagingContact).couple

  public companion object {
    public val instance: ContactCoupleProperty = ContactCoupleProperty(
      MessagingContact::class.java,
      "couple", "getCouple()Lio/realm/kotlin/types/RealmList;", 0)
  }
}
