package storage.realm

import com.calvavex.clients.model.NotificationSettings
import com.calvavex.clients.model.messaging.CounterpartReadAtEntry
import com.calvavex.clients.model.messaging.MessagingContact
import com.calvavex.clients.model.messaging.MessagingConversation
import com.calvavex.clients.model.messaging.MessagingMessage
import com.calvavex.clients.model.messaging.MessagingProfile
import com.calvavex.clients.model.messaging.MessagingUser
import com.calvavex.clients.model.messaging.ReadMembershipsEntry
import com.calvavex.clients.network.auth.AuthRecord
import com.calvavex.clients.settings.IPreferenceRepository
import io.realm.kotlin.types.TypedRealmObject
import java.security.SecureRandom
import kotlin.reflect.KClass

/**
 * Provides the Realm database configuration.
 * Defines which model classes make up the schema and generates the encryption key.
 * The encryption key is kept in the preference repository so it stays the same across app launches.
 */
class PreferenceDatabaseConfig(
    val preferenceRepository: IPreferenceRepository
) : DatabaseConfig {

    /**
     * This is the Realm schema, and every stored class must be listed. Changing it at schema
     * version 1 makes the open delete the existing file.
     */
    override val syncedTypes: Set<KClass<out TypedRealmObject>> = setOf(
        MessagingUser::class,
        MessagingProfile::class,
        MessagingMessage::class,
        MessagingContact::class,
        MessagingConversation::class,
        ReadMembershipsEntry::class,
        CounterpartReadAtEntry::class,
        AuthRecord::class,
        NotificationSettings::class
    )

    /**
     * A new key is 64 characters. nextInt(96) gives 0..95, and adding 32 gives codes 32..127. Each
     * of these is one UTF-8 byte, so the result is 64 bytes, which is the length Realm requires.
     */
    override fun getEncryptionKey(): ByteArray {
        var keyString = preferenceRepository.dbEncryptionKey
        var key = keyString.toByteArray()

        // Generate a new key if one doesn't exist yet
        if (key.isEmpty()) {
            val random = SecureRandom()
            val sb = StringBuilder()
            for (i in 0..63) {
                sb.run { append((random.nextInt(96) + 32).toChar()) }
            }
            preferenceRepository.dbEncryptionKey = sb.toString()
            // Reads back the stored value, so the bytes returned match what the repository holds.
            key = getEncryptionKey()
        }

        return key
    }
}
