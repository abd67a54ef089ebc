package app.messenger

import com.calvavex.clients.module.messenger.conversation.view.ConversationActivity
import paging.PageData

/**
 * Hands a page snapshot of the conversation to the activity's adapter.
 */
class ConversationPagingSubmit(val activity: ConversationActivity) {
    /**
     * This suspends, so collectLatest can cancel it when a newer snapshot arrives.
     */
    suspend fun submit(pagingData: PageData<Any>) = activity.adapter.submitList(pagingData)
}
