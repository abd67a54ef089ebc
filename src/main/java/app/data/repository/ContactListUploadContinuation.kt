package app.data.repository

import app.messaging.api.ConversationRepositoryImpl

internal class ContactListUploadContinuation(
    private val repository: ContactRepository,
    private val participants: ArrayList<*>,
) : suspend () -> Any {
    override suspend fun invoke(): Any {
        // Throws ClassCastException unless apiManager is a ConversationRepositoryImpl;
        // participants go through as given.
        return (repository.apiManager as ConversationRepositoryImpl).fetchConversationsByIds(participants)
    }
}
