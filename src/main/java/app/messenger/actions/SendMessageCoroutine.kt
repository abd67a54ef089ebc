/*
 * Creates an own message with a random local id and stores it locally, already failed when
 * offline. It points the conversation's lastReadMessageId at the message, refreshes the list, then
 * sends it. Success records a tracking event and failure marks the stored copy failed. Either way
 * the list is refreshed again and MESSAGE_SENT is emitted.
 */
package app.messenger.actions

import analytics.TrackingEvent
import app.messaging.props.MessagingMessageMapper
import app.result.Failure
import app.result.Success
import com.calvavex.clients.model.messaging.MessagingConversation
import com.calvavex.clients.model.messaging.MessagingMessage
import com.calvavex.clients.module.messenger.conversation.viewmodel.ConversationViewModel
import com.calvavex.messaging.common.model.Message
import java.security.SecureRandom
import java.util.Random

suspend fun ConversationViewModel.sendMessage(
    text: String,
    conversationId: String
) {
    // Local message id: 64 random characters with codes 32..127
    val random: Random = SecureRandom()
    val builder = StringBuilder()
    for (i in 0 until 64) {
        // nextInt(96) yields 0..95 and adding 32 shifts it, so 0 becomes 32 and 95 becomes 127.
        builder.append((random.nextInt(96) + 32).toChar())
    }
    val messageId = builder.toString()
    val deps = currentDeps.value
    val isConnected = runner.connectionManager.isConnected()

    val message = Message.new_(text, messageId)
    val messagingMessage = MessagingMessageMapper.map(message)
    messagingMessage.messageId = messageId
    messagingMessage.isOwn = true
    messagingMessage.createdAt = System.currentTimeMillis()
    messagingMessage.conversationId = conversationId
    // Keeping localId equal to messageId is what loadConversation's query uses to find messages
    // still carrying their local id.
    messagingMessage.localId = messageId
    // Offline messages are stored already failed, but the send below still runs.
    messagingMessage.isFailed = !isConnected

    val profile = deps.messagesDao.profileDao.currentProfile()
    messagingMessage.userId = profile?.profileId

    // The message is stored before the send, so the first updateMessages call can include it.
    deps.messagesDao.messagesDao.realm().writeBlocking { copyToRealm(messagingMessage) }
    deps.conversationDao.conversationStore.realm().writeBlocking {
        query(MessagingConversation::class, "conversationId == \$0", conversationId)
            .first()
            .find()
            ?.lastReadMessageId = messageId
    }
    updateMessages()

    val sender = messageSender.value
    when (val result = sender.sendMessage(message, messageId, conversationId)) {
        is Success -> {
            analytics.value.tracker.trackEvent(TrackingEvent(19))
        }
        is Failure -> {
            val messagesDao = messageSender.value.messagesDao.messagesDao
            messagesDao.realm().writeBlocking {
                query(MessagingMessage::class, "messageId == \$0", messageId)
                    .first()
                    .find()
                    ?.isFailed = true
            }
        }
    }

    updateMessages()
    sendEvent(ConversationEvent.MESSAGE_SENT)
}
