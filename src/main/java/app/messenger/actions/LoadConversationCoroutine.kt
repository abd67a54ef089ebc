/*
 * Switches the view model to a conversation: marks its still-local unfailed messages as failed,
 * binds the conversation's use case and users, starts link preview and presence observation,
 * records the id as current, optionally retitles, then starts collecting messages.
 */
package app.messenger.actions

import com.calvavex.clients.model.messaging.MessagingMessage
import com.calvavex.clients.module.messenger.conversation.viewmodel.ConversationViewModel

suspend fun ConversationViewModel.loadConversation(conversationId: String, reloadUsers: Boolean) {
    this.conversationId = conversationId

    // Locally created messages of this conversation that are not failed and still carry their local id
    val messagesDao = pendingMessagesUseCase.value.messagesDao.messagesDao
    for (message in messagesDao.realm()
        .query(
            MessagingMessage::class,
            "conversationId == \$0 AND isFailed == false AND localId == messageId",
            conversationId
        )
        .find()) {
        // findLatest turns the queried result into its live copy inside the write, and each match
        // gets its own blocking write.
        messagesDao.realm().writeBlocking { findLatest(message)?.isFailed = true }
    }

    messagesUseCase = depsProvider.value(conversationId)
    val useCase = messagesUseCase

    val conversation = useCase.conversationDao.findByConversationId(useCase.conversationId)
    // An unknown conversation yields an empty user list.
    usersList = conversation?.users ?: emptyList()

    startObservingLinkPreviews()
    startObservingPresence()
    preferenceRepository.value.setCurrentConversationId(this.conversationId)

    if (reloadUsers) {
        val title = buildUserListTitle()
        updateState(state.copy(title = title))
    }
    startCollectingMessages()
}
