/*
 * Fills a paging source's messages list, as soon as the loader is built, with every stored message
 * of that source's conversation.
 */
package app.conversation

import app.messaging.store.RealmProvider
import com.calvavex.clients.model.messaging.MessagingMessage
import io.realm.kotlin.query.Sort

class ConversationMessagesLoader(
    messagesDao: RealmProvider,
    private val pagingSource: MessagesPagingSource,
) {
    init {
        load(messagesDao)
    }

    private fun load(messagesDao: RealmProvider) {
        // Sorting by createdAt descending puts the newest message at index 0, so page 1 of the
        // paging source is the most recent slice.
        val filtered =
            messagesDao.getRealm().query(MessagingMessage::class, "conversationId == $0", pagingSource.conversationId)
                .sort("createdAt", Sort.DESCENDING).find()
        pagingSource.messages.addAll(filtered)
    }
}
