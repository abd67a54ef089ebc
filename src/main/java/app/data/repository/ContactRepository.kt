/*
 * Serves messaging contacts from two sources. Remote calls run on the IO dispatcher through
 * apiManager, with auth retries, and return Result or ResultWrapper. Local lookups query the realm
 * opened from contactsDao's manager. ContactListUploadContinuation and ContactMappingContinuation
 * receive the repository itself and read its apiManager and dispatchers.
 */
package app.data.repository

import storage.realm.RealmManagerImpl
import app.messaging.store.MessageRealmHolder
import app.messaging.api.ApiManager
import app.messaging.api.ContactsBatchCreateCall
import app.result.Failure
import app.result.Result
import app.result.Success
import com.calvavex.clients.core.di.dispatchers.ICoroutineDispatchers
import com.calvavex.clients.model.messaging.MessagingContact
import com.calvavex.clients.repository.base.ResultWrapper
import com.calvavex.clients.settings.IPreferenceRepository
import com.calvavex.messaging.common.model.Contact
import com.calvavex.messaging.common.model.User
import io.realm.kotlin.query.RealmResults
import io.realm.kotlin.query.Sort

class ContactRepository(
    val dispatchers: ICoroutineDispatchers,
    val contactsDao: MessageRealmHolder,
    val apiManager: ApiManager,
    val preferenceRepository: IPreferenceRepository,
) {

    /**
     * Runs CoupleProfileFetchContinuation on the IO dispatcher and rebuilds its outcome: Success
     * keeps the value, and Failure keeps its exception and code.
     */
    suspend fun fetchContacts(): Result =
        dispatchers.io().invokeWithScope(CoupleProfileFetchContinuation(this)).let { result ->
            when (result) {
                is Success -> Success(result.value)
                is Failure -> Failure(result.exception, result.code)
            }
        }

    /**
     * Fetches the support contact on the IO dispatcher; the Success value is null when the API
     * names none.
     */
    suspend fun loadSupportContact(): ResultWrapper<User?> =
        dispatchers.io().invokeWithScope {
            // Users after the first one in the array document are dropped.
            apiManager.retryOnAuthFailure(3) { getApi().getSupportContact().asArrayDocument<User>().firstOrNull() }
        }

    /**
     * Creates [contacts] at the messaging API in one batch (POST contacts/batch-create) on the IO
     * dispatcher; the Success value is the contacts the API returns.
     */
    suspend fun uploadContacts(contacts: List<Contact>): ResultWrapper<List<Contact>> =
        dispatchers.io().invokeWithScope {
            apiManager.retryOnAuthFailure(3) { ContactsBatchCreateCall(this, contacts)().toList() }
        }

    /**
     * Each call opens the realm again. Only contacts with a non-nil role match, ordered by name
     * descending, so Z comes before A.
     */
    fun getRoleContacts(): RealmResults<MessagingContact> =
        (contactsDao.realmManager as RealmManagerImpl).openRealm()
            .query(MessagingContact::class, "role != nil")
            .sort("name", Sort.DESCENDING)
            .find()

    /**
     * $0 binds contactId as a query argument, so quotes in it cannot change the query. When
     * nothing matches, the result is null.
     */
    fun getContactById(contactId: String): MessagingContact? =
        (contactsDao.realmManager as RealmManagerImpl).openRealm()
            .query(MessagingContact::class, "contactId == $0", contactId)
            .first()
            .find()
}
