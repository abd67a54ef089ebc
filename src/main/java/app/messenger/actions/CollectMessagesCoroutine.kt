/*
 * Hands each batch from the runner's message flow to the messages processor, suspending while
 * collecting.
 */
package app.messenger.actions

import com.calvavex.clients.module.messenger.conversation.viewmodel.ConversationViewModel

suspend fun ConversationViewModel.collectMessages() {
    val messages = runner.messagesFlow
    messages.collect { envelopes ->
        messagesProcessor.submit(envelopes)
    }
}
