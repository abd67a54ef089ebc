package storage.realm

import io.realm.kotlin.Realm
import io.realm.kotlin.types.TypedRealmObject
import kotlin.reflect.KClass

/**
 * Opens the app's Realm database.
 */
interface RealmManager {
    fun openRealm(): Realm
}

/**
 * The Realm schema and the database's encryption key.
 */
interface DatabaseConfig {
    val syncedTypes: Set<KClass<out TypedRealmObject>>

    fun getEncryptionKey(): ByteArray
}

typealias AuthRecordDAO = AuthRecordRepository
