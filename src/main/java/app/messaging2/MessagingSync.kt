/*
 * Fetches the messaging profile, contacts, users and conversations from repositories and replaces
 * the stored Realm copies of each. Every sync deletes all objects of its type and copies in the
 * fresh ones within a single writeBlocking transaction. syncProfile, syncContacts and
 * syncConversations throw IllegalStateException through error() when their fetch fails, which also
 * stops syncAll. syncUsers instead runs two fetches concurrently on the IO dispatcher and returns
 * without writing when either one fails.
 */
package app.messaging2

import app.conversation.ConversationRepository
import app.data.repository.ContactRepository
import app.data.repository.ProfileRepository
import app.data.repository.UserRepository
import app.result.Failure
import app.result.Success
import com.calvavex.clients.core.di.dispatchers.ICoroutineDispatchers
import com.calvavex.clients.model.messaging.MessagingContact
import com.calvavex.clients.model.messaging.MessagingConversation
import com.calvavex.clients.model.messaging.MessagingProfile
import com.calvavex.clients.model.messaging.MessagingUser
import com.calvavex.clients.repository.base.ResultWrapper
import com.calvavex.messaging.common.model.Contact
import com.calvavex.messaging.common.model.Conversation
import com.calvavex.messaging.common.model.Profile
import com.calvavex.messaging.common.model.User
import conversion.toMessagingConversation
import conversion.toMessagingUser
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.toRealmList
import java.util.Collections
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import mapping.toRealmContact

class MessagingSync(
    val dispatchers: ICoroutineDispatchers,
    private val profileRepository: ProfileRepository,
    private val contactsRepository: ContactRepository,
    private val conversationRepository: ConversationRepository,
    private val usersRepository: UserRepository
) {

    /**
     * The steps run one after another in the order profile, contacts, users, conversations. An
     * exception in any step skips every step after it.
     */
    suspend fun syncAll() {
        syncProfile()

        syncContacts()

        syncUsers()

        syncConversations()
    }

    suspend fun syncContacts() {
        // On Failure, error() throws and the stored contacts are left untouched.
        when (val result = contactsRepository.fetchContacts()) {
            is Success -> {
                // The cast is unchecked because of erasure. An element that is not a Contact fails
                // only inside map, before anything is written.
                val messagingContacts = (result.value as List<Contact>).map { it.toRealmContact() }
                // Clearing and inserting run in one transaction, so a reader never sees an empty
                // set and a failed insert keeps the old contacts. Only contacts are deleted.
                contactsRepository.contactsDao.realmManager.openRealm().writeBlocking {
                    delete(MessagingContact::class)
                    messagingContacts.forEach { copyToRealm(it, UpdatePolicy.ALL) }
                }
            }
            is Failure -> error("Can't sync messaging contacts")
        }
    }

    suspend fun syncConversations() {
        // On Failure, error() throws, the stored conversations are kept and syncAll stops here.
        when (val result = conversationRepository.loadConversation()) {
            is Success -> {
                val messagingConversations = (result.value as List<Conversation>).map { it.toMessagingConversation() }
                with(conversationRepository.conversationDao) {
                    // Deleting and re-inserting happen in one transaction, like the contacts sync.
                    // This path gets its Realm through getRealm() rather than openRealm().
                    getRealm().writeBlocking {
                        delete(MessagingConversation::class)
                        messagingConversations.forEach { copyToRealm(it, UpdatePolicy.ALL) }
                    }
                }
            }
            is Failure -> error("Can't sync messaging conversations")
        }
    }

    suspend fun syncProfile() {
        when (val result = profileRepository.refreshProfile()) {
            is ResultWrapper.Success -> {
                // A null pushNotificationsEnabled becomes false, and a null unreadConversationIds
                // becomes an empty RealmList.
                val messagingProfile = with(result.value as Profile) {
                    MessagingProfile().apply {
                        profileId = id
                        name = this@with.name
                        pushNotificationsEnabled = this@with.pushNotificationsEnabled ?: false
                        unreadConversationIds = (this@with.unreadConversationIds ?: emptyList())
                            .toRealmList()
                    }
                }
                // All existing profiles are deleted before the insert, so exactly one
                // MessagingProfile is left afterwards.
                profileRepository.dao.realmManager.openRealm().writeBlocking {
                    delete(MessagingProfile::class)
                    copyToRealm(messagingProfile, UpdatePolicy.ALL)
                }
            }
            is ResultWrapper.Failure -> error("Can't sync messaging profile")
        }
    }

    suspend fun syncUsers() {
        // Both async blocks may add entries at the same time on the IO dispatcher, so the list is
        // synchronized.
        val users = Collections.synchronizedList(mutableListOf<User>())
        val jobs = mutableListOf<Deferred<*>>()

        // Both fetches run concurrently and coroutineScope waits for both. A failed fetch is not
        // thrown, and entry order depends on which fetch finishes first.
        withContext(dispatchers.io()) {
            coroutineScope {
                jobs += async {
                    // A successful result that holds null adds no support contact and still counts
                    // as success.
                    contactsRepository.loadSupportContact().onSuccess { supportContact ->
                        if (supportContact != null) {
                            users.add(supportContact)
                        }
                    }
                }
                jobs += async {
                    // flatMap fetches the user only when the profile refresh succeeds, using the
                    // profile's id. A failed refresh skips the fetch.
                    profileRepository.refreshProfile().flatMap {
                        usersRepository.fetchUserById((it as Profile).id)
                    }.onSuccess { currentUser ->
                        users.addAll(currentUser.users)
                        users.add(currentUser.profile)
                    }
                }
            }
        }

        // Stored users are replaced only when both fetches succeeded; a failure keeps them as they
        // are.
        if (jobs.any { it.await() is ResultWrapper.Failure }) return
        // Both awaits have completed by now, so users holds every entry from both fetches.
        val messagingUsers = users.map { it.toMessagingUser() }

        with(usersRepository.userDao) {
            // The previous MessagingUser objects are removed and the new ones inserted in one
            // transaction.
            realmManager.openRealm().writeBlocking {
                delete(MessagingUser::class)
                messagingUsers.forEach { copyToRealm(it, UpdatePolicy.ALL) }
            }
        }
    }

}
