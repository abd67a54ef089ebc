/*
 * Keeps one conversation's messages in a private Entry list that merges three sources: the fetched
 * messages stored in Realm, socket events and local sends. The list is deduplicated and kept
 * newest first. The messages flow turns each new list into view states with sender grouping and
 * delivery status, wrapped as a single PagingData. loadConversation must run first: it reads the
 * profile id, resolves conversationId (creating one for a contact), loads members, starts the
 * socket collector and then fetches. Until then sendMessage does nothing. Screen updates are
 * copies of the state set in init.
 */
package com.calvavex.clients.module.messenger.conversation.viewmodel

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import app.contact.IdType
import app.kodein.MessagingMember
import app.messaging.api.ApiManager
import app.messaging.api.SendMessageCall
import app.messaging.store.ConversationQuery
import app.messaging.store.ProfileQuery
import app.messenger.actions.Markers
import app.messenger.actions.OpenLinkWithDefaultBrowser
import app.messenger.actions.ShowMessageContextMenu
import com.calvavex.clients.R
import com.calvavex.clients.core.base.viewmodel.BaseViewModel
import com.calvavex.clients.module.messenger.conversation.base.list.model.IMessageViewState
import com.calvavex.clients.module.messenger.conversation.base.list.model.MessageViewState
import com.calvavex.clients.module.messenger.conversation.base.list.model.OwnMessageViewState
import com.calvavex.clients.module.messenger.conversation.base.list.model.RemovedMessageViewState
import com.calvavex.clients.module.messenger.conversation.view.ConversationArgs
import com.calvavex.clients.settings.IPreferenceRepository
import com.calvavex.messaging.common.model.Message
import conversation.ConversationScreenData
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import messaging.MessageReceived
import messaging.MessageSent
import messaging.MessagingWebSocket
import messaging.MessagingWebSocketManager
import app.conversation.ConversationRepository
import app.messaging.conversation.ConversationCreator
import com.calvavex.clients.model.messaging.MessagingUser
import com.calvavex.clients.repository.base.ResultWrapper
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingConfig
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import app.conversation.MessagesRemoteMediator
import app.messaging.store.RealmProvider
import app.messenger.actions.ConversationSendCallback
import com.calvavex.clients.model.messaging.MessagingMessage
import io.realm.kotlin.ext.query
import storage.realm.RealmManager
import org.kodein.di.DI
import org.kodein.di.instance
import timber.log.Timber
import java.security.SecureRandom
import java.text.DateFormat
import java.util.Date

/**
 * One conversation: its messages (GET conversations/{id}/messages, then each one the socket brings
 * while it is open), the client's sends (POST conversations/{id}/messages, a failed one kept to be
 * sent again from its menu) and the away banner of the members who are away. Opened on a contact,
 * it starts a conversation with the contact (POST conversations) and goes on as that one.
 */
class ConversationViewModel(kodein: DI) : BaseViewModel<ConversationScreenData>() {
    private val apiManager: ApiManager by kodein.instance()
    private val webSocket: MessagingWebSocket by kodein.instance()
    private val context: Context by kodein.instance()
    val preferenceRepository: IPreferenceRepository by kodein.instance()
    private val realmManager: RealmManager by kodein.instance()
    /**
     * Both queries are built on first use from the same realmManager.
     */
    private val conversationDao by lazy { ConversationQuery(realmManager) }
    private val profileDao by lazy { ProfileQuery(realmManager) }
    private val conversationRepository: ConversationRepository by kodein.instance()

    var conversationArgs: ConversationArgs? = null
    /**
     * Set only by loadConversation; while it is null, sendMessage drops the text.
     */
    var conversationId: String? = null
        private set

    /** The conversation's messages, newest first, as the list shows them. */
    private val entries = MutableStateFlow<List<Entry>>(emptyList())
    /**
     * Keyed by user id; toViewState uses a member with a blank name for ids not found here.
     */
    private var members: Map<String, MessagingMember> = emptyMap()
    /**
     * Marks a message as own when the server's own-flag is not set.
     */
    private var profileId: String? = null
    /**
     * Lets listenToSocket start only one collector per view model.
     */
    private var socketJob: Job? = null

    /**
     * Every change to entries rebuilds all view states. The list is newest first, so i + 1 is the
     * earlier message. Example: [B3, A2, A1] groups A2 (A1 has the same user), while B3 and A1
     * show their sender.
     */
    val messages: Flow<PagingData<IMessageViewState>> = entries.map { list ->
        val states = list.map(::toViewState)
        // A message shows its sender unless it follows the same sender's previous message.
        states.forEachIndexed { i, state -> state.grouped = states.getOrNull(i + 1)?.user?.id == state.user.id }
        // A failed message keeps its status shown; of the delivered ones only the newest shows it.
        states.filterIsInstance<OwnMessageViewState>().forEach { state ->
            if (state.isFailed) {
                state.statusOne = context.getString(R.string.message_not_delivered)
                state.statusShown = true
            }
        }
        // Only delivered entries qualify, and sends start undelivered, so a failed message is
        // never picked. Example: own messages [failed, d2, d1] give "not delivered" on failed and
        // "delivered" on d2; d1 gets neither.
        states.filterIsInstance<OwnMessageViewState>().firstOrNull { it.isDelivered }?.apply {
            statusOne = context.getString(R.string.message_delivered)
            statusShown = true
        }
        // A fixed page holding the whole list; each list change emits a new PagingData.
        PagingData.from(states)
    }

    init {
        // Must be set before any read of screen.
        setState(ConversationScreenData("", true, false, true, false, false, false, null))
    }

    /**
     * Asserts the state is non-null; every pushState below copies from it.
     */
    private val screen: ConversationScreenData get() = currentState()!!

    suspend fun loadConversation(args: ConversationArgs) {
        // Read first because toEntry uses it to decide isOwn.
        profileId = profileDao.findProfile()?.profileId
        if (args.type == IdType.CONTACT_ID) {
            // A contact: the conversation the client has with the contact's user, created when new.
            pushState(screen.copy(title = args.title ?: ""))
            // When creation fails, input is disabled and the network error shows; conversationId
            // is left unchanged, so members, socket and messages are not loaded.
            val id = try {
                startConversation(args.id)
            } catch (e: Exception) {
                Timber.e(e)
                pushState(screen.copy(isInputEnabled = false, isNetworkError = true))
                return
            }
            conversationId = id
        } else {
            conversationId = args.id
        }
        val id = conversationId ?: return
        // Stored with the conversation id in use; it is set only after an id is resolved.
        preferenceRepository.currentConversationId = id
        // Members are in place before fetching, so the first list already has names.
        loadMembers(id, args.title)
        // Started before fetching, so messages that arrive during the fetch are not lost.
        listenToSocket(id)
        fetchMessages(id)
    }

    /** POST conversations with the contact's user, stored; the server answers the existing one when there is one. */
    private suspend fun startConversation(contactId: String): String {
        // The contact's id is its user's id.
        val result = ConversationCreator(conversationRepository, conversationDao, profileDao)
            .createConversation(listOf(MessagingUser().apply { userId = contactId }))
        // Any result other than Success becomes an exception, which loadConversation catches.
        return (result as? ResultWrapper.Success)?.value ?: throw IllegalStateException("No conversation with $contactId")
    }

    private fun loadMembers(id: String, title: String?) {
        val conversation = conversationDao.findByConversationId(id)
        val users = conversation?.users?.toList() ?: emptyList()
        // A null name becomes an empty string.
        members = users.associate { it.userId to MessagingMember(it.userId, it.name ?: "", it.isAway) }
        val others = users.filter { it.userId != profileId }
        val away = others.filter { it.isAway }
        // With other users, the title joins their names, for example "Ann & Bo"; with none stored,
        // the args title is used. The first non-null away message among away members is shown.
        pushState(
            screen.copy(
                title = if (others.isEmpty()) title ?: "" else others.joinToString(" & ") { it.name ?: "" },
                isAway = away.isNotEmpty(),
                awayMessage = away.firstNotNullOfOrNull { it.awayMessage },
                isAwayBannerExpanded = preferenceRepository.getConversationAwayBannerExpanded(id)
            )
        )
    }

    @OptIn(ExperimentalPagingApi::class)
    private suspend fun fetchMessages(id: String) {
        try {
            // The newest page goes to the stored messages, which are then listed.
            val stored = RealmProvider(realmManager)
            // The mediator is run once, by hand: a REFRESH with an empty paging state and a page
            // size of 100. Its callback does nothing.
            val result = MessagesRemoteMediator(id, apiManager, stored) {}
                .load(LoadType.REFRESH, PagingState(emptyList(), null, PagingConfig(100), 0))
            // An Error result is rethrown so the catch shows the network error.
            if (result is RemoteMediator.MediatorResult.Error) throw result.throwable
            // All stored messages of the conversation are read, not only the new page. Fetched
            // entries come first, so distinctBy keeps the stored copy when an id is already
            // listed.
            val fetched = stored.getRealm().query<MessagingMessage>("conversationId == $0", id).find().map { it.toEntry() }
            // What came while fetching (the socket's messages, this screen's sends) stays listed with the fetched ones.
            entries.value = (fetched + entries.value).distinctBy { it.id }.sortedByDescending { it.createdAt }
            // Without messages yet the conversation is new: its empty state shows until the first one.
            pushState(screen.copy(isNetworkError = false, isNewConversation = entries.value.isEmpty()))
        } catch (e: Exception) {
            Timber.e(e)
            // The list keeps whatever it held before.
            pushState(screen.copy(isNetworkError = true))
        }
    }

    /** Messages the socket brings for this conversation join the list while it is open. */
    private fun listenToSocket(id: String) {
        if (socketJob != null) return
        socketJob = viewModelScope.launch {
            // Connecting runs in a child coroutine, so collecting events starts without waiting.
            // Only a MessagingWebSocketManager is connected here.
            launch { (webSocket as? MessagingWebSocketManager)?.socketClient?.connect() }
            webSocket.events.collect { event ->
                val message = when (event) {
                    is MessageReceived -> event.message
                    is MessageSent -> event.message
                    else -> null
                }
                // Other event types and other conversations' messages are dropped.
                if (message != null && message.conversationId() == id) {
                    // The list scrolls to the newest message once it is in.
                    pushControlEvent(Markers.secondaryEvent)
                    add(message.toEntry())
                }
            }
        }
    }

    private fun add(entry: Entry) {
        // An entry replaces any entry with the same id and, when it has a localId, any entry with
        // that localId. The server's copy of a send therefore replaces the placeholder whose id
        // was the localId.
        val others = entries.value.filter { it.id != entry.id && (entry.localId == null || it.localId != entry.localId) }
        entries.value = (others + entry).sortedByDescending { it.createdAt }
        // The first message added ends the new-conversation empty state.
        if (screen.isNewConversation) pushState(screen.copy(isNewConversation = false))
    }

    /** An empty message is not sent. */
    fun sendMessage(text: String) {
        if (text.isEmpty()) return
        // Before loadConversation resolves an id, the text is dropped.
        val id = conversationId ?: return
        viewModelScope.launch { send(text, id) }
    }

    private suspend fun send(text: String, id: String) {
        // Local message id: 64 random characters with codes 32..127
        val random = SecureRandom()
        val localId = buildString { repeat(64) { append((random.nextInt(96) + 32).toChar()) } }
        // The placeholder uses the localId as its id and is undelivered, so it shows no delivered
        // status.
        add(Entry(localId, localId, profileId, text, System.currentTimeMillis(), isOwn = true, isFailed = false, isDelivered = false, isDeleted = false))
        pushControlEvent(Markers.secondaryEvent)
        try {
            val sent = SendMessageCall(apiManager, id, Message(content = text, localId = localId))()
            // The copy is given the localId, so it replaces the placeholder; a socket copy with
            // the same server id is replaced by id.
            add(sent.toEntry().copy(localId = localId))
        } catch (e: Exception) {
            Timber.e(e)
            // The placeholder is found by localId and shown as failed, which keeps it for resend.
            add(entries.value.first { it.localId == localId }.copy(isFailed = true))
        }
    }

    fun onMessageLongClick(messageId: String, content: String): Boolean {
        // Returns true so the long press is consumed.
        navigate(ShowMessageContextMenu(content))
        return true
    }

    fun onOwnMessageLongClick(messageId: String, content: String, isFailed: Boolean, isRead: Boolean): Boolean =
        ConversationSendCallback(this)(messageId, content, isFailed, isRead) as Boolean

    fun onMessageLinkClick(url: String) = navigate(OpenLinkWithDefaultBrowser(url))

    fun onOwnMessageLinkClick(url: String) = navigate(OpenLinkWithDefaultBrowser(url))

    fun onAwayBannerExpanded(expanded: Boolean) {
        // The banner reports the state it was given too: only a change is stored and shown.
        if (screen.isAwayBannerExpanded == expanded) return
        // Stored per conversation; loadMembers reads it back the next time the conversation opens.
        conversationId?.let { preferenceRepository.setConversationAwayBannerExpanded(it, expanded) }
        pushState(screen.copy(isAwayBannerExpanded = expanded))
    }

    fun onMessageMenuItemSelected(itemId: Int, content: String) {
        // Any other item is ignored.
        if (itemId == R.id.copy) copy(content)
    }

    /** Resend drops the failed message and sends its content again. */
    fun onFailedMessageMenuItemSelected(itemId: Int, id: String, content: String) {
        if (itemId == R.id.copy) {
            copy(content)
        } else if (itemId == R.id.resend) {
            // The failed entry is removed by its id; sendMessage then adds a new placeholder with
            // a new localId.
            entries.value = entries.value.filter { it.id != id }
            sendMessage(content)
        }
    }

    private fun copy(content: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("Copied Text", content))
    }

    /**
     * Messages from the server or the socket always count as delivered and never as failed; any
     * nonzero deletedAt marks the message deleted.
     */
    private fun Message.toEntry() = Entry(
        id, localId, userId(), content ?: "", createdAt(),
        isOwn = isOwn() == true || (profileId != null && userId() == profileId),
        isFailed = false, isDelivered = true, isDeleted = deletedAt() != 0L
    )

    private fun MessagingMessage.toEntry() = Entry(
        messageId, localId, userId, content ?: "", createdAt,
        isOwn = isOwn || (profileId != null && userId == profileId),
        isFailed = false, isDelivered = true, isDeleted = deletedAt != 0L
    )

    /**
     * The deleted check comes first, so a deleted own message shows as removed. The header is the
     * message date in the default locale's medium format.
     */
    private fun toViewState(entry: Entry): IMessageViewState {
        val user = members[entry.userId] ?: MessagingMember(entry.userId, "", false)
        val header = DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(entry.createdAt))
        return when {
            entry.isDeleted -> RemovedMessageViewState(entry.id, entry.content, user, entry.createdAt, header, members.values.toList())
            entry.isOwn -> OwnMessageViewState(entry.id, entry.content, user, entry.createdAt, header, entry.localId, entry.isFailed, entry.isDelivered, emptyList())
            else -> MessageViewState(entry.id, entry.content, user, entry.createdAt, header, members.values.toList())
        }
    }

    /**
     * One listed message; a send's placeholder has localId as its id until the server's copy
     * replaces it.
     */
    private data class Entry(
        val id: String,
        val localId: String?,
        val userId: String?,
        val content: String,
        val createdAt: Long,
        val isOwn: Boolean,
        val isFailed: Boolean,
        val isDelivered: Boolean,
        val isDeleted: Boolean,
    )
}
