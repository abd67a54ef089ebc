/*
 * Write-transaction function that finds the AuthRecord with id recordId, sets its createdAt to
 * timestamp and returns it, or null when none exists.
 */
package storage.realm

import com.calvavex.clients.network.auth.AuthRecord
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.ext.query

class AuthRecordRecordUpdate(
    private val recordId: Int,
    private val timestamp: Long
) : (MutableRealm) -> Any? {
    override fun invoke(realm: MutableRealm): Any? =
        realm.query<AuthRecord>("id == $0", recordId).first().find()?.apply {
            createdAt = timestamp
        }
}
