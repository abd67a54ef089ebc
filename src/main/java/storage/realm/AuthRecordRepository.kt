/*
 * Reads every stored AuthRecord through the Realm that the manager opens. getRealm casts
 * realmManager to RealmManagerImpl, so any other RealmManager implementation throws
 * ClassCastException.
 */
package storage.realm

import com.calvavex.clients.network.auth.AuthRecord
import io.realm.kotlin.Realm
import io.realm.kotlin.ext.query
import io.realm.kotlin.query.RealmResults

/**
 * Wrapper object on top of a Realm [io.realm.kotlin.Realm]
 */
class AuthRecordRepository(
    val realmManager: RealmManager
) {
    fun findAllRecords(): RealmResults<AuthRecord> = getRealm().query<AuthRecord>().find()

    fun getAll(): RealmResults<AuthRecord> = findAllRecords()

    fun getRealm(): Realm = (realmManager as RealmManagerImpl).openRealm()
}
