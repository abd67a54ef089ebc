package app.messaging.store

import storage.realm.RealmManager

/**
 * Holds the manager that the user store opens the realm with.
 */
class RealmHolder(val realmManager: RealmManager)
