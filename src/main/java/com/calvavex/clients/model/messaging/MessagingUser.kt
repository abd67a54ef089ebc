package com.calvavex.clients.model.messaging

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * A messaging user: a conversation member, the support contact or the signed-in profile's user.
 * Stored on its own and linked from MessagingConversation.users; userId is the messaging API's
 * user id.
 */
class MessagingUser : RealmObject {
    @PrimaryKey
    var userId: String = ""
    var name: String? = null
    var externalId: String? = null
    var externalScope: String? = null
    var organizationId: String? = null
    /**
     * True for the API's system user.
     */
    var isSystemUser: Boolean = false
    var isAway: Boolean = false
    /**
     * Text the user set for while away; null when none was set.
     */
    var awayMessage: String? = null
}
