/*
 * Passes each typing status from the runner's typing flow to handleTypingStatus, suspending while
 * collecting.
 */
package app.messenger.actions

import com.calvavex.clients.module.messenger.conversation.viewmodel.ConversationViewModel

suspend fun ConversationViewModel.collectTyping() {
    val typingStatusFlow = runner.typingFlow
    typingStatusFlow.collect { status ->
        handleTypingStatus(status)
    }
}
