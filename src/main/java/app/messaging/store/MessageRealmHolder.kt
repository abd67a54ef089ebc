package app.messaging.store

import storage.realm.RealmManager

/**
 * Only stores the manager and exposes no members.
 */
class MessageRealmHolder(private val realmManager: RealmManager)
