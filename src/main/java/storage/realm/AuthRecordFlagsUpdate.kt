/*
 * Returns a function for a Realm write transaction that loads the AuthRecord whose id equals
 * recordId. It sets createdAt to timestamp and copies the four flags, in order, into
 * hasNewDocuments, hasNewMessages, hasNewInvoices and hasNewAnnouncements. It yields the updated
 * record, or null when no record matches.
 */
package storage.realm

import com.calvavex.clients.network.auth.AuthRecord
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.ext.query

class AuthRecordFlagsUpdate(
    private val recordId: Int,
    private val timestamp: Long,
    private val isEnabled: Boolean,
    private val isVerified: Boolean,
    private val isMuted: Boolean,
    private val isArchived: Boolean,
) : (MutableRealm) -> Any? {
    override fun invoke(realm: MutableRealm): Any? =
        realm.query<AuthRecord>("id == $0", recordId).first().find()?.apply {
            createdAt = timestamp
            hasNewDocuments = isEnabled
            hasNewMessages = isVerified
            hasNewInvoices = isMuted
            hasNewAnnouncements = isArchived
        }
}
