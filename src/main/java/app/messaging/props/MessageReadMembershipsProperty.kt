// RealmObjectHelper.getListByKey is internal to the Realm library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.messaging.props

import com.calvavex.clients.model.messaging.MessagingMessage
import com.calvavex.clients.model.messaging.ReadMembershipsEntry
import io.realm.kotlin.internal.CollectionOperatorType
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.platform.realmObjectCompanionOrNull
import io.realm.kotlin.schema.RealmClassKind
import io.realm.kotlin.types.RealmAny
import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Property reference for a MessagingMessage's readMemberships list. When the message is managed,
 * its getter reads the entries from Realm storage rather than from the in-memory field.
 */
public class MessageReadMembershipsProperty(
  owner: Class<*>,
  name: String,
  signature: String,
  flags: Int
) : MutablePropertyReference1Impl(owner, name, signature, flags) {
  /**
   * The cast checks only that the value is a RealmList. The ReadMembershipsEntry element type is
   * erased.
   */
  public override fun set(receiver: Any, value: Any?) {
    (receiver as MessagingMessage).readMemberships = value as RealmList<ReadMembershipsEntry>
  }

  /**
   * With no objectReference the message is unmanaged, and the field is returned as is. Otherwise
   * the list is looked up by the key of the property named readMemberships, which throws if that
   * property is absent from the schema.
   */
  public override fun `get`(receiver: Any): Any? {
    val its = receiver as MessagingMessage
    if (its.objectReference == null) {
        return its.readMemberships
    } else {
        return RealmObjectHelper.getListByKey(
            its.`objectReference`!!,
            its.`objectReference`!!.propertyInfoOrThrow("readMemberships"),
            ReadMembershipsEntry::class,
            (realmObjectCompanionOrNull(ReadMembershipsEntry::class)?.let {
                // A Realm companion marks ReadMembershipsEntry as an object type. An embedded kind
                // selects EMBEDDED_OBJECT, and any other kind selects REALM_OBJECT.
                when (it.`io_realm_kotlin_classKind`) {
                  RealmClassKind.EMBEDDED -> CollectionOperatorType.EMBEDDED_OBJECT
                   else -> {
                     CollectionOperatorType.REALM_OBJECT
                  }
                }
            } ?: kotlin.run {
                // This branch is taken only without a Realm companion. ReadMembershipsEntry::class
                // is not RealmAny::class, so the result is PRIMITIVE.
                when (ReadMembershipsEntry::class) {
                  RealmAny::class -> CollectionOperatorType.REALM_ANY
                   else -> {
                     CollectionOperatorType.PRIMITIVE
                  }
                }
            })
        )
    }
  }

  public companion object {
    public val instance: MessageReadMembershipsProperty = MessageReadMembershipsProperty(
      MessagingMessage::class.java,
      "readMemberships", "getReadMemberships()Lio/realm/kotlin/types/RealmList;", 0)
  }
}
