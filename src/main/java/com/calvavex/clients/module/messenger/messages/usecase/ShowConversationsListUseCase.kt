package com.calvavex.clients.module.messenger.messages.usecase

import app.data.repository.ContactRepository
import app.messages2.MessagesScreenData
import app.messaging.store.ConversationQuery
import app.messaging.store.ProfileQuery
import app.messaging2.MessagingSync
import com.calvavex.clients.R
import com.calvavex.clients.model.messaging.MessagingContact
import com.calvavex.clients.model.messaging.MessagingConversation
import com.calvavex.clients.model.messaging.MessagingUser
import com.calvavex.clients.module.messenger.messages.base.MessagingConversationsViewState
import io.realm.kotlin.query.Sort
import strings.StringProvider
import timber.log.Timber
import java.text.DateFormat
import java.util.Calendar
import java.util.Date

/**
 * The conversations list: what the messaging sync stored first, then the list again once the
 * profile (with its unread conversations) and the conversations are fetched anew. Conversations
 * come latest first, then the contacts the client has no conversation with yet.
 */
class ShowConversationsListUseCase(
    private val messagingSync: MessagingSync,
    private val conversationDao: ConversationQuery,
    private val profileDao: ProfileQuery,
    private val contactsRepository: ContactRepository,
    private val stringProvider: StringProvider
) {

    suspend fun execute(publish: (MessagesScreenData) -> Unit) {
        publish(MessagesScreenData(storedItems()))
        try {
            messagingSync.syncProfile()
            messagingSync.syncConversations()
        } catch (e: IllegalStateException) {
            // Offline or refused: the stored list stays.
            Timber.e(e)
            return
        }
        publish(MessagesScreenData(storedItems()))
    }

    private fun storedItems(): List<MessagingConversationsViewState> {
        val profile = profileDao.findProfile()
        val unreadIds = profile?.unreadConversationIds?.toSet() ?: emptySet()
        val conversations = conversationDao.getRealm()
            .query(MessagingConversation::class)
            .sort(MessagingConversation::updatedAt.name, Sort.DESCENDING)
            .find()
        val items = conversations.map { conversation ->
            val others = conversation.users.filter { it.userId != profile?.profileId }
            MessagingConversationsViewState(
                conversationId = conversation.conversationId,
                contactId = null,
                title = title(others),
                initials = others.map { initial(it.name) },
                message = conversation.lastMessage?.content ?: "",
                time = time(conversation.lastMessage?.createdAt ?: conversation.updatedAt),
                isUnread = conversation.conversationId in unreadIds
            )
        }
        // A contact is in a conversation when one of its other members is the contact's user (the
        // client's own user is left out: its external id is a client id, which a staff id may equal).
        val members = conversations.flatMap { it.users }.filter { it.userId != profile?.profileId }.mapNotNull { it.externalId }.toSet()
        val contacts = contactsRepository.contactsDao.realmManager.let { it as storage.realm.RealmManagerImpl }
            .openRealm().query(MessagingContact::class).find()
            .filter { it.externalId == null || it.externalId !in members }
            .map { contact ->
                MessagingConversationsViewState(
                    conversationId = null,
                    contactId = contact.contactId,
                    title = contact.name ?: "",
                    initials = listOf(initial(contact.name)),
                    message = contact.role ?: "",
                    time = "",
                    isUnread = false
                )
            }
        return items + contacts
    }

    /** "A away & B": the members' names, each away one followed by the away text. */
    private fun title(users: List<MessagingUser>): String {
        val away = stringProvider.resolve(R.string.messaging_away)
        return users.joinToString(" & ") { user -> (user.name ?: "") + if (user.isAway) " $away" else "" }
    }

    private fun initial(name: String?): String = name?.trim()?.firstOrNull()?.uppercase() ?: ""

    /** The time of day for today, else the date. */
    private fun time(millis: Long): String {
        if (millis == 0L) return ""
        val then = Calendar.getInstance().apply { timeInMillis = millis }
        val now = Calendar.getInstance()
        val today = then.get(Calendar.YEAR) == now.get(Calendar.YEAR) &&
            then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)
        val format = if (today) DateFormat.getTimeInstance(DateFormat.SHORT) else DateFormat.getDateInstance(DateFormat.MEDIUM)
        return format.format(Date(millis))
    }
}
