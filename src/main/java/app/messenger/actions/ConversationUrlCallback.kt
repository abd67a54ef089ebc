package app.messenger.actions

import com.calvavex.clients.module.messenger.conversation.viewmodel.ConversationViewModel

class ConversationUrlCallback(
    private val viewModel: ConversationViewModel,
    private val kind: Int
) : (Any?) -> Any {

    override fun invoke(value: Any?): Any {
        val url = value as String
        // Kind 0 is a link in another's message, any other kind one in the client's own; both open the
        // URL the same way, and a value that isn't a String throws.
        when (kind) {
            0 -> {
                viewModel.onMessageLinkClick(url)
                return Unit
            }
            else -> {
                viewModel.onOwnMessageLinkClick(url)
                return Unit
            }
        }
    }
}
