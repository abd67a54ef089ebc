/*
 * Chooses one messaging destination from the role contacts and the locally stored conversations,
 * emits it as a deferred event through the view model, and then tracks the message tap. A
 * new-conversation screen opens for a lone contact when no active conversations exist. The only
 * active conversation opens when it includes that lone contact, and the message list is shown in
 * every other case.
 */
package app.navigation

import com.calvavex.clients.model.messaging.MessagingConversation
import com.calvavex.clients.module.dashboard.viewmodel.DashboardActivityViewModel
import io.realm.kotlin.ext.query
import io.realm.kotlin.query.Sort

class OpenConversationRoute(
    private val viewModel: DashboardActivityViewModel
) {

    operator fun invoke() {
        val roles = viewModel.contactsRepository.getRoleContacts()

        val results = viewModel.conversationRepository.conversationDao.getRealm()
            .query<MessagingConversation>()
            .sort(MessagingConversation::updatedAt.name, Sort.DESCENDING)
            .find()
        // Disabled or inactive conversations are dropped after the query, so they never count
        // toward the empty or single-conversation cases below.
        val conversations = results.filter {
                !it.disabled && !it.inactive
            }

        when {
            conversations.isEmpty() && roles.size == 1 -> {
                viewModel.emitDeferred(
                    OpenNewConversationScreen(
                        roles.first().contactId.orEmpty() //NOSONAR
                    )
                )
            }
            conversations.size == 1 &&
                roles.size == 1 &&
                conversations[0].users.map { it.externalId }.contains(roles[0].externalId) -> {
                // The conversation id is taken from the matched active conversation
                viewModel.emitDeferred(
                    OpenConversationScreen(
                        conversations[0].conversationId.orEmpty() //NOSONAR
                    )
                )
            }
            else -> {
                viewModel.emitDeferred(MessagesDestination)
            }
        }
        viewModel.analytics.mixpanelTracker.track("Tapped Message")
    }
}
