package app.messaging.conversation

import com.calvavex.clients.repository.base.ResultWrapper

/**
 * A step that makes a conversation's members known to the messaging API before the conversation is
 * used; the Success value is the conversation's id.
 */
internal interface SyncAction {
    suspend fun syncContacts(): ResultWrapper<String>
}
