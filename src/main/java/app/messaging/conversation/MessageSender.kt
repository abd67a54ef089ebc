/*
 * Sends a message through SendMessageJob on the IO dispatcher. Only on success does it make two
 * blocking Realm writes: one keyed by the local id, and one storing the returned message after
 * mapping. The send result is returned unchanged in every case.
 */
package app.messaging.conversation

import app.conversation.ConversationRepository
import app.conversation.SendMessageJob
import app.data.repository.LocalDataStore
import app.messaging.props.MessagingMessageMapper
import app.messaging.store.MessageReadWriter
import app.messaging.writes.MessageCreationLambda
import app.data.repository.invokeWithScope
import com.calvavex.messaging.common.model.Message

class MessageSender(
  private val messagesRepository: LocalDataStore,
  private val conversationRepository: ConversationRepository,
) {

  suspend fun sendMessage(message: Message, localId: String, conversationId: String): app.result.Result {
    val sendResult = conversationRepository.dispatchers.io().invokeWithScope {
      SendMessageJob(conversationRepository, conversationId, message)()
    }
    if (sendResult is app.result.Success) {
      // On success, update the local message store
      messagesRepository.messagesDao.getRealm().writeBlocking(MessageCreationLambda(localId, 11))
      // This throws if the success value is not a Message, and by then the first write has already
      // run.
      val mappedMessageResponse = MessagingMessageMapper.toMessagingMessage(sendResult.value as Message)
      messagesRepository.messagesDao.getRealm().writeBlocking(MessageReadWriter(mappedMessageResponse, 0))
    }
    return sendResult
  }
}
