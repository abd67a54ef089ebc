/*
 * Casts the repository's apiManager to ConversationRepositoryImpl and fetches the recent
 * conversations when invoked.
 */
package app.conversation

import app.messaging.api.ConversationRepositoryImpl

class RepositoryRefreshAction(
    private val repository: ConversationRepository
) {

    suspend operator fun invoke() =
        with(repository.apiManager as ConversationRepositoryImpl) {
            fetchRecentConversations()
        }
}
