/*
 * Starts a conversation from navigation arguments and acts on the initializer's result. Success
 * loads the returned conversation id with users reloaded. An ItemListException keeps its items as
 * the user list and continues with conversationSendSuspend. Any other failure shows the toolbar,
 * disables input and shows an error.
 */
package app.messenger.actions

import androidx.lifecycle.viewModelScope
import app.contact.IdType
import app.errors.ItemListException
import app.result.Failure
import app.result.Success
import com.calvavex.clients.module.messenger.conversation.view.ConversationArgs
import com.calvavex.clients.module.messenger.conversation.viewmodel.ConversationViewModel
import kotlinx.coroutines.launch
import timber.log.Timber

suspend fun ConversationViewModel.startConversation(args: ConversationArgs) {
    if (args.idType == IdType.CONTACT_ID) {
        // A null name yields an empty title, and the title is set before initialization runs.
        val title = args.name ?: ""
        updateState(state.copy(title = title, isNewConversation = false))
    }

    val initializer = createInitializer.value(args)
    when (val result = initializer.execute()) {
        is Success -> {
            viewModelScope.launch { loadConversation(result.value, true) }
        }

        is Failure -> {
            val exception = result.exception
            Timber.e(exception)
            if (exception is ItemListException) {
                usersList = exception.items
                viewModelScope.launch { conversationSendSuspend() }
            } else {
                shouldShowToolbar = true
                updateState(state.copy(isInputEnabled = false))
                showError()
            }
        }
    }
}
