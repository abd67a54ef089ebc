package app.messaging.writes

import com.calvavex.clients.model.messaging.MessagingMessage
import io.realm.kotlin.MutableRealm

/**
 * Write block run once the server took a message sent from this device: the copy stored under its
 * [localId] (its messageId until then) is deleted, for the server's copy to take its place.
 */
class MessageCreationLambda(
    private val localId: String,
    @Suppress("UNUSED_PARAMETER") kind: Int
) : (MutableRealm) -> Unit {

    override fun invoke(realm: MutableRealm) {
        realm.query(MessagingMessage::class, "messageId == $0", localId).find().forEach { realm.delete(it) }
    }
}
