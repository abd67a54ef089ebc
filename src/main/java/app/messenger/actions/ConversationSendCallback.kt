/*
 * Turns a four-argument callback of id, content, failed flag and read flag into a navigation on
 * the conversation view model; any argument of another type throws on its cast.
 */
package app.messenger.actions

import com.calvavex.clients.module.messenger.conversation.viewmodel.ConversationViewModel

// Opens the context menu for a failed or an own message
class ConversationSendCallback(
    private val viewModel: ConversationViewModel
) : (Any?, Any?, Any?, Any?) -> Any {

    override fun invoke(first: Any?, second: Any?, third: Any?, fourth: Any?): Any {
        val id = first as String
        val content = second as String
        val isFailed = third as Boolean
        val isRead = fourth as Boolean
        // The read flag reaches only the own-message menu; a failed message ignores it.
        if (isFailed) {
            viewModel.navigate(ShowFailedMessageContextMenu(id, content))
        } else {
            viewModel.navigate(ShowOwnMessageContextMenu(id, content, isRead))
        }
        return true
    }
}
