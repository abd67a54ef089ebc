package app.messaging.store

import storage.realm.RealmManager

/**
 * Only stores the manager and exposes no members.
 */
class RealmHolder(private val realmManager: RealmManager)
