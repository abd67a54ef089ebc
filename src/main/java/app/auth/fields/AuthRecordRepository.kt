/*
 * Reads and writes AuthRecord objects through the realm that the DAO supplies: writes run as
 * blocking transactions, reads as direct queries. Lookups go by id, practice id or visibility, and
 * findCurrentRecord uses the client id held in preferences. The companion's isSessionValid checks
 * a record's token expiry and emptiness.
 */
package app.auth.fields

import com.calvavex.clients.network.auth.AuthRecord
import com.calvavex.clients.settings.IPreferenceRepository

import io.realm.kotlin.ext.query
import io.realm.kotlin.ext.toRealmList
import io.realm.kotlin.types.RealmList

import storage.realm.AuthRecordDAO
import storage.realm.MessagingSyncWriter

class AuthRecordRepository(
  val authRecordDAO: AuthRecordDAO,
  val preferenceRepository: IPreferenceRepository
) : IAuthRecordRepository {
  /**
   * authRecordDao, dataSource and store each return the same authRecordDAO instance.
   */
  val authRecordDao: AuthRecordDAO get() = authRecordDAO

  val dataSource: AuthRecordDAO get() = authRecordDAO

  val store: AuthRecordDAO get() = authRecordDAO

  /**
   * Stores the records, replacing those already stored under the same ids.
   */
  fun saveAuthRecords(records: List<AuthRecord>) {
    // The records are copied into a new ArrayList before being handed to the writer.
    authRecordDAO.getRealm().writeBlocking(MessagingSyncWriter(0, ArrayList(records)))
  }

  fun updateLastSyncAt(id: Int, lastSyncAt: Long) {
    authRecordDAO.getRealm().writeBlocking {
      // If no record has this id, find() yields null and the write changes nothing.
      query<AuthRecord>("id == $0", id).first().find()?.lastSyncAt = lastSyncAt
    }
  }

  fun findById(id: Int): AuthRecord? {
    return authRecordDAO.getRealm().query<AuthRecord>("id == $0", id).first().find()
  }

  fun findCurrentRecord(): AuthRecord? {
    val currentClientId = preferenceRepository.currentClientId
    return this.findById(currentClientId)
  }

  fun findByPracticeId(practiceId: String): RealmList<AuthRecord> {
    val itemsFound =
      authRecordDAO.getRealm().query<AuthRecord>("practiceId == $0", practiceId).find()
    return itemsFound.toRealmList()
  }

  fun findVisibleRecords(): RealmList<AuthRecord> {
    val itemsFound = authRecordDAO.getRealm().query<AuthRecord>("isVisible == $0", true).find()
    return itemsFound.toRealmList()
  }

  companion object {
    /** A session is valid when it has an access token that expires more than a minute from now. */
    fun isSessionValid(record: AuthRecord?): Boolean {
      val currentTime = System.currentTimeMillis()
      return if (record != null) {
        // Example: an expiry of exactly now plus 60000 ms is not above 60000, so it counts as
        // invalid.
        val isNotExpired = record.accessTokenExpirationTime - currentTime > 60000
        isNotExpired && record.accessToken.isNotEmpty()
      } else {
        false
      }
    }
  }
}
