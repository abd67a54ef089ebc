package app.messenger.actions

import com.calvavex.clients.module.messenger.conversation.viewmodel.ConversationViewModel

class ConversationUrlCallback(
    private val viewModel: ConversationViewModel,
    private val kind: Int
) : (Any?) -> Any {

    override fun invoke(value: Any?): Any {
        val url = value as String
        // Both kinds open the URL the same way, and a value that isn't a String throws.
        when (kind) {
            0 -> {
                viewModel.openUrl(url)
                return Unit
            }
            else -> {
                viewModel.openUrl(url)
                return Unit
            }
        }
    }
}
