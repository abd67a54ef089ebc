package chat

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData as W
import androidx.lifecycle.viewModelScope
import app.call.ui.MessageReceivedNotification
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.prefs.SharedPreferencesHolder
import java.text.SimpleDateFormat
import java.util.LinkedHashSet
import java.util.Locale

class ChatViewModel(
    private val prefsRepository: SharedPreferencesHolder
) : ViewModel(), SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Read from preferences with a default of true; onSharedPreferenceChanged keeps it in sync.
     */
    var needChatMessagePreview: Boolean = prefsRepository.preferences.getBoolean("needChatMessagePreview", true)
    val messagesLiveData = W<List<THChatMessage>>()
    val previewLiveData = W<MessageReceivedNotification?>()

    private var previewJob: Job? = null
    /**
     * THChatMessage is a data class, so an identical redelivered message is not added twice.
     */
    private val messages = LinkedHashSet<THChatMessage>()
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault())
    var isInForeground = false

    /** The room the chat goes to, once the call's socket is connected; null before. */
    private var channel: RoomChatChannel? = null
    private var channelJob: Job? = null

    /** Whether the chat is joined to the call's room. */
    val isAttached: Boolean get() = channel != null

    /** Joins the chat to the call's room: its messages come in here, [sendMessage] goes to it. */
    fun attach(room: RoomChatChannel) {
        channelJob?.cancel()
        channel = room
        channelJob = viewModelScope.launch { room.messages.collect { onChatMessageReceived(it) } }
    }

    /**
     * Sends the user's [text] to the room's other participants and lists it as the user's own. A
     * blank text, or one typed while the call's room socket is not connected, is not sent; returns whether it
     * was.
     */
    fun sendMessage(text: String): Boolean {
        val room = channel
        if (text.isBlank() || room == null) return false
        val sent = room.send(text.trim()) ?: return false
        onChatMessageReceived(sent)
        return true
    }

    init {
        prefsRepository.preferences.registerOnSharedPreferenceChangeListener(this)
    }

    /**
     * Unregisters so the preferences holder stops referencing this ViewModel once it is cleared.
     */
    override fun onCleared() {
        prefsRepository.preferences.unregisterOnSharedPreferenceChangeListener(this)
    }

    /** Adds a received chat message and shows a preview for incoming messages */
    fun onChatMessageReceived(message: THChatMessage) {
        // Only plain chat messages are stored; other types return before any change.
        if (message.messageType != ChatMessageType.ChatMessage.value) {
            return
        }

        // add returns false for a duplicate. When sorting, messages without a timestamp come
        // first.
        val result = messages.add(message)
        // Order messages by their parsed send time
        messagesLiveData.setValue(
            messages.sortedWith { first, second ->
                compareValues(
                    first.messageDateTime?.let { dateFormat.parse(it) },
                    second.messageDateTime?.let { dateFormat.parse(it) }
                )
            }
        )

        // Preview only a newly added message from someone else while not in the foreground.
        if (result && !message.isOwnMessage && !isInForeground) {
            previewLiveData.setValue(MessageReceivedNotification(message, needChatMessagePreview))
            // Cancels the pending clear so the new preview gets its full 3 seconds.
            previewJob?.cancel()
            previewJob = viewModelScope.launch { ChatClearLambda(this@ChatViewModel).invoke(this) }
        }
    }

    override fun onSharedPreferenceChanged(sp: SharedPreferences, key: String?) {
        needChatMessagePreview = prefsRepository.preferences.getBoolean("needChatMessagePreview", true)
    }
}
