/*
 * Sends typed text, creating the conversation first when no id is set, and ignores empty text.
 */
package app.messenger.actions

import androidx.lifecycle.viewModelScope
import app.result.Success
import com.calvavex.clients.module.messenger.conversation.viewmodel.ConversationViewModel
import kotlinx.coroutines.launch

suspend fun ConversationViewModel.resolveConversation(text: String) {
    if (text.isEmpty()) {
        return
    }

    if (conversationId.isNullOrEmpty()) {
        val usersToCreate = usersList
        // Creation uses the current user list. On success the new id is loaded without reloading
        // users, and the load and the send are launched as separate coroutines that are not
        // awaited here.
        when (val result = conversationCreator.value(usersToCreate)) {
            is Success -> {
                updateState(state.copy(isNewConversation = false))
                viewModelScope.launch { loadConversation(result.value, false) }
                viewModelScope.launch { sendMessage(text, result.value) }
            }

            else -> {
                showError()
            }
        }
    } else {
        conversationId?.let { id ->
            viewModelScope.launch { sendMessage(text, id) }
        }
    }
}
