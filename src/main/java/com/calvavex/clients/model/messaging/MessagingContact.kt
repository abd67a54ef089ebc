package com.calvavex.clients.model.messaging

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * A contact the client can message, such as a clinician; role is null for contacts that have none.
 */
class MessagingContact : RealmObject {
    @PrimaryKey
    var contactId: String = ""
    var name: String? = null
    var role: String? = null
    var externalId: String? = null
    var externalScope: String? = null
    var organizationId: String? = null
    var isRecent: Boolean = false
    /**
     * The other members of a couple contact; empty for a single contact.
     */
    var couple: RealmList<MessagingContact> = realmListOf()
}
