/*
 * Keeps notification settings in two places. Remote saves go through ApiManager on the io
 * dispatcher and return the server's resource wrapped in a ResultWrapper. Local reads and writes
 * use a Realm opened from the RealmSession, where reads return the first stored
 * NotificationSettings or null.
 */
package app.data.repository

import app.auth2.ApiManager
import com.calvavex.clients.repository.base.ResultWrapper
import com.calvavex.clients.repository.base.ResultWrapper.Failure
import com.calvavex.clients.repository.base.ResultWrapper.Success
import com.calvavex.clients.core.di.dispatchers.ICoroutineDispatchers
import com.calvavex.clients.model.NotificationSettings
import com.calvavex.clients.network.resources.NotificationSettingsResource
import io.realm.kotlin.Realm
import io.realm.kotlin.ext.query
import storage.realm.RealmManagerImpl
import storage.realm.RealmSession

class NotificationSettingsRepository(
    private val dispatchers: ICoroutineDispatchers,
    private val dao: RealmSession,
    internal val api: ApiManager
) {

    /**
     * Each access opens the realm again, and the cast throws ClassCastException if realmManager is
     * not a RealmManagerImpl.
     */
    private val realm: Realm
        get() = (dao.realmManager as RealmManagerImpl).openRealm()

    fun getCachedSettings(): NotificationSettings? {
        // Returns null when no settings object is stored.
        return realm.query<NotificationSettings>().first().find()
    }

    suspend fun saveSettingsRemote(
        userId: String,
        token: String,
        notificationSettings: NotificationSettingsResource.NotificationSettings
    ): ResultWrapper<NotificationSettingsResource> {
        // A Failure is rebuilt with the same exception and code; a Success passes the server
        // resource through.
        val result =
            dispatchers.io().invokeWithScope {
                api.updateNotificationSettings(userId, token, notificationSettings)
            }
        return when (result) {
            is Success -> Success(result.value)
            is Failure -> Failure(result.exception, result.code)
        }
    }

    /**
     * Deletes the stored settings, and only those, before the new copy is written.
     */
    fun saveSettingsLocal(notificationSettings: NotificationSettings) {
        // writeBlocking runs the delete and the copy in one write transaction and blocks the
        // calling thread until it commits.
        realm.writeBlocking {
            delete(NotificationSettings::class)
            copyToRealm(notificationSettings)
        }
    }
}
