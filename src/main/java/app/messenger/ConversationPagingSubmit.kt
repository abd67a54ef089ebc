package app.messenger

import com.calvavex.clients.module.messenger.conversation.view.ConversationActivity
import androidx.paging.PagingData
import com.calvavex.clients.module.messenger.conversation.base.list.model.IMessageViewState

/**
 * Hands a page snapshot of the conversation to the activity's adapter.
 */
class ConversationPagingSubmit(val activity: ConversationActivity) {
    /**
     * This suspends, so collectLatest can cancel it when a newer snapshot arrives.
     */
    suspend fun submit(pagingData: PagingData<IMessageViewState>) = activity.adapter.submitList(pagingData)
}
