/*
 * Hands out the manager's realm. The manager must be a RealmManagerImpl, or the cast throws.
 */
package app.messaging.store

import io.realm.kotlin.Realm
import storage.realm.RealmManager
import storage.realm.RealmManagerImpl

class RealmProvider(
    private val realmManager: RealmManager
) {

    fun getRealm(): Realm {
        return (realmManager as RealmManagerImpl).openRealm()
    }
}
