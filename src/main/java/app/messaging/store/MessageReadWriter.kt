package app.messaging.store

import com.calvavex.clients.model.messaging.MessagingMessage
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.UpdatePolicy

/**
 * Write block: kind 0 saves the message, any other kind marks the latest copy as failed.
 */
class MessageReadWriter(
    private val message: MessagingMessage,
    private val kind: Int
) : (MutableRealm) -> Any {

    override fun invoke(dbMutableRealm: MutableRealm): Any {
        return when (kind) {
            // UpdatePolicy.ALL overwrites a stored copy with the same primary key instead of
            // failing on it.
            0 -> dbMutableRealm.copyToRealm(message, UpdatePolicy.ALL)
            else -> {
                dbMutableRealm.findLatest(message)?.isFailed = true
                // When findLatest yields null, nothing is marked.
                Unit
            }
        }
    }
}
