/*
 * Looks up a stored messaging conversation by its id in the realm opened through the manager.
 */
package app.messaging.store

import com.calvavex.clients.model.messaging.MessagingConversation
import io.realm.kotlin.Realm
import storage.realm.RealmManager
import storage.realm.RealmManagerImpl

class ConversationQuery(
    private val realmManager: RealmManager
) {

    /**
     * The manager must be a RealmManagerImpl, or the cast throws ClassCastException.
     */
    fun getRealm(): Realm = (realmManager as RealmManagerImpl).openRealm()

    fun findByConversationId(conversationId: String): MessagingConversation? {
        // The id is bound as the $0 argument rather than inlined, and the result is null when no
        // conversation matches.
        return getRealm()
            .query(MessagingConversation::class, "conversationId == $0", conversationId)
            .first()
            .find()
    }
}
