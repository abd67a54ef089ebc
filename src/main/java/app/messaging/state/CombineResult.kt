/*
 * Bundles an optional MessagingProfile with three Realm result sets, for contacts, users and
 * conversations, into one immutable value.
 */
package app.messaging.state

import com.calvavex.clients.model.messaging.MessagingProfile
import io.realm.kotlin.query.RealmResults

data class CombineResult(
    val profile: MessagingProfile?,
    val contacts: RealmResults<*>,
    val users: RealmResults<*>,
    val conversations: RealmResults<*>,
)
