/*
 * Write-transaction function that sets isVisible to enabled on every AuthRecord with a matching
 * practiceId. It returns the matched results, which are empty when nothing matches.
 */
package storage.realm

import com.calvavex.clients.network.auth.AuthRecord
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.ext.query

class PracticeAuthRecordUpdate(
    private val practiceId: String,
    private val enabled: Boolean
) : (MutableRealm) -> Any? {
    override fun invoke(realm: MutableRealm): Any? =
        realm.query<AuthRecord>("practiceId == $0", practiceId).find()
            .onEach { record -> record.isVisible = enabled }
}
