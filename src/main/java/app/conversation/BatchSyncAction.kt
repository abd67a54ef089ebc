/*
 * Casts the repository's apiManager to ConversationRepositoryImpl and fetches the users for the
 * given ids when invoked.
 */
package app.conversation

import app.messaging.api.ConversationRepositoryImpl

class BatchSyncAction(
    private val repository: ConversationRepository,
    private val ids: ArrayList<String>
) {

    suspend operator fun invoke() = with(repository.apiManager as ConversationRepositoryImpl) {
        fetchUsersByIds(ids)
    }
}
