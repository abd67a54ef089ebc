/*
 * Returns the first stored messaging profile, or null if there is none. The manager must be a
 * RealmManagerImpl.
 */
package app.messaging.store

import com.calvavex.clients.model.messaging.MessagingProfile
import storage.realm.RealmManager
import storage.realm.RealmManagerImpl

class ProfileQuery(
    val realmManager: RealmManager
) {

    fun findProfile() = (realmManager as RealmManagerImpl).openRealm()
        .query(MessagingProfile::class)
        .first()
        .find()
}
