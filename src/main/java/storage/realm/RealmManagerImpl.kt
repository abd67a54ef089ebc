package storage.realm

import io.realm.kotlin.Realm
import io.realm.kotlin.RealmConfiguration

/**
 * Concrete [RealmManager] that opens an encrypted Realm database.
 * The database configuration (schema types + encryption key) is built each time
 * [openRealm] has to open a new Realm instance.
 */
class RealmManagerImpl(
    val configProvider: DatabaseConfig
) : RealmManager {

    /**
     * Null until the first openRealm call. It is kept and reused while it is not closed.
     */
    var realm: Realm? = null

    /**
     * Opens (or returns) the cached encrypted Realm instance.
     * If a migration would be needed, the old database file is deleted and rebuilt.
     */
    override fun openRealm(): Realm {
        // A closed instance is not reused. A new one is opened and replaces it.
        realm?.let { cur ->
            if (!cur.isClosed()) return cur
        }

        // Build and open a fresh instance
        val config = RealmConfiguration.Builder((configProvider as PreferenceDatabaseConfig).syncedTypes)
            .name("Monarch.realm")
            .schemaVersion(1L)
            .deleteRealmIfMigrationNeeded()
            .encryptionKey(configProvider.getEncryptionKey())
            .build()

        // configProvider must be a PreferenceDatabaseConfig or the cast throws. The key is
        // fetched, and maybe generated, only when a new instance is opened.
        return Realm.open(config).also { realm = it }
    }
}
