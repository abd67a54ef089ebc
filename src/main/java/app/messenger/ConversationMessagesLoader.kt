/*
 * Wires the open conversation's paged message stream: a remote mediator built from the messages
 * use case's conversation id, repository and store, a page source factory scoped to the view
 * model, and a paging flow whose snapshots go to the adapter.
 */
package app.messenger

import androidx.lifecycle.viewModelScope
import app.conversation.MessagesRemoteMediator
import com.calvavex.clients.module.messenger.conversation.view.ConversationActivity
import factories.ScopedSourceFactory
import functions.UseCaseFunction
import kotlinx.coroutines.flow.collectLatest
import paging.PageConfig
import paging.PageSourceFactory
import paging.PagedFlowSource

/**
 * Builds the paged message stream of the open conversation and submits every
 * page snapshot to the activity's adapter.
 */
class ConversationMessagesLoader(val activity: ConversationActivity) {
    suspend fun load() {
        val model = activity.viewModel
        val useCase = model.messagesUseCase
        val scope = model.viewModelScope
        val config = PageConfig(30)
        val mediatorAction = UseCaseFunction(useCase, 27)
        val remoteMediator = MessagesRemoteMediator(
            useCase.conversationId, useCase.messagesRepository, useCase.messageStore, mediatorAction
        )
        val sourceFactory = PageSourceFactory(ScopedSourceFactory(3, useCase, scope), null)
        val pages = PagedFlowSource(sourceFactory, null, config, remoteMediator)
        // collectLatest cancels a submit still running when a newer snapshot arrives; load returns
        // only when the flow completes or the calling coroutine is cancelled, and each snapshot
        // gets a fresh ConversationPagingSubmit.
        pages.flow.collectLatest { ConversationPagingSubmit(activity).submit(it) }
    }
}
