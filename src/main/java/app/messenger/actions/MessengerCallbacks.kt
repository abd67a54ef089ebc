/*
 * Dispatches a two-argument callback by kind to a conversation view model, a messages activity or
 * an auth activity, casting the target and arguments to what that kind expects.
 */
package app.messenger.actions

import androidx.lifecycle.viewModelScope
import com.calvavex.auth.AuthActivity
import com.calvavex.clients.module.messenger.conversation.viewmodel.ConversationViewModel
import com.calvavex.clients.module.messenger.messages.view.MessagesActivity
import kotlinx.coroutines.launch
import messaging3.CreateConversation

// Two-argument callbacks of the messenger and auth screens, selected by kind
class MessengerCallbacks(
    private val target: Any,
    private val kind: Int
) : (Any?, Any?) -> Any {

    override fun invoke(first: Any?, second: Any?): Any {
        when (kind) {
            // Kind 0 ignores the first argument and answers true.
            0 -> {
                val content = second as String
                val viewModel = target as ConversationViewModel
                viewModel.sendAction(ShowMessageContextMenu(content))
                return true
            }
            1 -> {
                val clientId = first as String
                val title = second as String
                (target as MessagesActivity).viewModel.sendAction(CreateConversation(clientId, title))
                return Unit
            }
            else -> {
                val url = second as String
                val viewModel = (target as AuthActivity).viewModel
                // Handling the URL suspends, so it runs in the view model's scope and the callback
                // returns true before it finishes.
                viewModel.viewModelScope.launch {
                    viewModel.handleUrl(url)
                }
                return true
            }
        }
    }
}
