/*
 * Runs one of three actions on recordId, chosen by kind: 0 copies a ParticipantViewState with
 * recordId as its sortOrder, 1 sets eulaAgreementAccepted on the AuthRecord with that id, and any
 * other kind deletes every AuthRecord with that id inside a Realm write.
 */
package app.telehealth.waitingroom

import app.call.ui.ParticipantViewState
import com.calvavex.clients.network.auth.AuthRecord
import io.realm.kotlin.MutableRealm

class AuthRecordAction(
    val recordId: Int,
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                p1 as ParticipantViewState
                p1.copy(sortOrder = recordId)
            }
            1 -> {
                val realm = p1 as MutableRealm
                val record = realm.query(AuthRecord::class, "id == $0", recordId).first().find()
                record?.eulaAgreementAccepted = true
                // Returns null when no record has that id; the delete branch returns Unit.
                record
            }
            else -> {
                val realm = p1 as MutableRealm
                realm.delete(realm.query(AuthRecord::class, "id == $0", recordId).find())
            }
        }
    }
}
