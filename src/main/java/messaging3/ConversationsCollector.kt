/*
 * Streams the conversations list to the view model: it queries all stored conversations sorted
 * newest-updated first, combines their change flow with the profile's change flow, maps each pair
 * through the use case and publishes the result via the view model's updateConversations.
 */
package messaging3

import com.calvavex.clients.model.messaging.MessagingConversation
import com.calvavex.clients.model.messaging.MessagingProfile
import com.calvavex.clients.module.messenger.messages.viewmodel.MessagesViewModel
import io.realm.kotlin.ext.asFlow
import io.realm.kotlin.notifications.ResultsChange
import io.realm.kotlin.notifications.SingleObjectChange
import io.realm.kotlin.query.Sort
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine

class ConversationsCollector(private val viewModel: MessagesViewModel) {
    suspend fun CoroutineScope.collect() {
        val showConversationsListUseCase = viewModel.showConversationsListUseCase.value
        val messagesRepository = showConversationsListUseCase.messagesRepository
        val conversationsQuery =
            messagesRepository.conversationDao.realm.query(MessagingConversation::class)
        val sortedQuery = conversationsQuery.sort(MessagingConversation::updatedAt.name, Sort.DESCENDING)
        val sortedQueryResults = sortedQuery.find().asFlow()
        // Throws IllegalStateException when getProfile returns null, before any collection starts.
        val profileLiveData = messagesRepository.profileDao.getProfile() ?: error("Profile not available")
        val latestProfile = profileLiveData.asFlow()
        val updateConversations = viewModel::updateConversations

        // combine emits once both flows have emitted, then again on every change to either;
        // collect suspends the caller while the combined flow keeps emitting.
        combine(sortedQueryResults, latestProfile) { conversations: ResultsChange<MessagingConversation>, profile: SingleObjectChange<MessagingProfile> ->
            showConversationsListUseCase.mapConversations(conversations, profile)
        }.collect { items ->
            showConversationsListUseCase.publishConversations(items, updateConversations)
        }
    }
}
