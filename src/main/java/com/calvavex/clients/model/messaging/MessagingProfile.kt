package com.calvavex.clients.model.messaging

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * The signed-in client's messaging profile; the store holds at most one, replaced on each sync.
 */
class MessagingProfile : RealmObject {
    @PrimaryKey
    var profileId: String = ""
    var name: String? = null
    var pushNotificationsEnabled: Boolean = false
    /**
     * Ids of the conversations with unread messages, each at most once.
     */
    var unreadConversationIds: RealmList<String> = realmListOf()
}
