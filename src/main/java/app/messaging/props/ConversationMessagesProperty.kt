// RealmObjectHelper.getListByKey is internal to the Realm library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.messaging.props

import com.calvavex.clients.model.messaging.MessagingConversation
import com.calvavex.clients.model.messaging.MessagingMessage
import io.realm.kotlin.internal.CollectionOperatorType
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.platform.realmObjectCompanionOrNull
import io.realm.kotlin.schema.RealmClassKind
import io.realm.kotlin.types.RealmAny
import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Property reference for a MessagingConversation's messages list. When the object is managed, its
 * getter reads the list from Realm storage instead of from the field.
 */
public class ConversationMessagesProperty(
  owner: Class<*>,
  name: String,
  signature: String,
  flags: Int
) : MutablePropertyReference1Impl(owner, name, signature, flags) {
  public override fun set(receiver: Any, value: Any?) {
    (receiver as MessagingConversation).messages = value as RealmList<MessagingMessage>
  }

  /**
   * An object with no objectReference is unmanaged, so the in-memory field is returned. Otherwise
   * the list is fetched by the key of the property named messages. propertyInfoOrThrow throws if
   * the schema has no such property.
   */
  public override fun `get`(receiver: Any): Any? {
    val its = receiver as MessagingConversation
    if (its.objectReference == null) {
        return its.messages
    } else {
        return RealmObjectHelper.getListByKey(
            its.`objectReference`!!,
            its.`objectReference`!!.propertyInfoOrThrow("messages"),
            MessagingMessage::class,
            (realmObjectCompanionOrNull(MessagingMessage::class)?.let {
                // A class with a Realm companion is an object type. The embedded kind maps to
                // EMBEDDED_OBJECT, and every other kind maps to REALM_OBJECT.
                when (it.`io_realm_kotlin_classKind`) {
                  RealmClassKind.EMBEDDED -> CollectionOperatorType.EMBEDDED_OBJECT
                   else -> {
                     CollectionOperatorType.REALM_OBJECT
                  }
                }
            } ?: kotlin.run {
                // This branch runs only when MessagingMessage has no Realm companion.
                // MessagingMessage::class is not RealmAny::class, so the branch yields PRIMITIVE.
                when (MessagingMessage::class) {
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
    public val instance: ConversationMessagesProperty = ConversationMessagesProperty(
      MessagingConversation::class.java,
      "messages", "getMessages()Lio/realm/kotlin/types/RealmList;", 0)
  }
}
