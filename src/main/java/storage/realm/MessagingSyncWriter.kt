/*
 * Write-transaction function that copies a batch of Realm objects into the database, and the type
 * code chooses the model class. With UpdatePolicy.ALL, each item is inserted when it is new. When
 * a stored object has the same primary key, the item overwrites it.
 */
package storage.realm

import com.calvavex.clients.model.messaging.MessagingContact
import com.calvavex.clients.model.messaging.MessagingConversation
import com.calvavex.clients.model.messaging.MessagingMessage
import com.calvavex.clients.model.messaging.MessagingUser
import com.calvavex.clients.network.auth.AuthRecord
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.types.RealmObject

class MessagingSyncWriter<T : RealmObject>(
    private val type: Int,
    private val items: ArrayList<T>
) : (MutableRealm) -> Any? {
    override fun invoke(realm: io.realm.kotlin.MutableRealm) {
        // Codes 0 to 3 select AuthRecord, MessagingContact, MessagingConversation and
        // MessagingMessage in that order, and any other value treats items as MessagingUser. Each
        // cast throws ClassCastException when an item is not of the selected class.
        when (type) {
            0 -> {
                items.forEach { c -> realm.copyToRealm(c as AuthRecord, UpdatePolicy.ALL) }
            }
            1 -> {
                items.forEach { c -> realm.copyToRealm(c as MessagingContact, UpdatePolicy.ALL) }
            }
            2 -> {
                items.forEach { c -> realm.copyToRealm(c as MessagingConversation, UpdatePolicy.ALL) }
            }
            3 -> {
                items.forEach { c -> realm.copyToRealm(c as MessagingMessage, UpdatePolicy.ALL) }
            }
            else -> {
                items.forEach { c -> realm.copyToRealm(c as MessagingUser, UpdatePolicy.ALL) }
            }
        }
    }
}
