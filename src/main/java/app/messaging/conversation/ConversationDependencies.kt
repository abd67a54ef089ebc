/*
 * Bundles what is needed to work with one conversation: API access, the conversation id, string
 * lookups, and the conversation, message and profile stores. currentState is its only mutable
 * member and holds the current paging source, or null.
 */
package app.messaging.conversation

import app.conversation.MessagesPagingSource
import app.messaging.api.ApiManager
import app.messaging.store.ConversationQuery
import app.messaging.store.ProfileQuery
import app.messaging.store.RealmProvider
import strings.StringProvider
import appointment.labels.StringResolver

class ConversationDependencies(
    val apiManager: ApiManager,
    val conversationId: String,
    val stringProvider: StringProvider,
    val conversationDao: ConversationQuery,
    val messagesDAO: RealmProvider,
    val profileDAO: ProfileQuery,
    val viewStateFactory: StringResolver
) {

    var currentState: MessagesPagingSource? = null
}
