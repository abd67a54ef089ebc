package app.messaging.store

import storage.realm.RealmManager

/**
 * Holds the manager that the contact queries open the realm with.
 */
class MessageRealmHolder(val realmManager: RealmManager)
