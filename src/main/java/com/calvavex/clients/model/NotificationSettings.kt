package com.calvavex.clients.model

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import java.io.Serializable

// The Realm compiler plugin generates the managed accessors, the schema companion
// and equals/hashCode/toString for this class.
class NotificationSettings : RealmObject, Serializable {
    /**
     * Primary key must be unique, so at most one stored object can have a null id.
     */
    @PrimaryKey
    var id: String? = null
    /**
     * Flags are nullable; new objects start false, but null must still be handled separately.
     */
    var notificationMessagesEnabled: Boolean? = false
    var notificationInvoiceEnabled: Boolean? = false
    var notificationDocumentEnabled: Boolean? = false
    var notificationAnnouncementsEnabled: Boolean? = false
}
