package storage.realm

/** Holder for the [RealmManager]. */
class RealmSession(
    val realmManager: RealmManager
)
