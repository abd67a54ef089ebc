package app.messenger

import androidx.recyclerview.widget.RecyclerView
import collections.HeaderPositionCache
import com.calvavex.clients.module.messenger.conversation.view.ConversationActivity
import app.sticky.StickyHeaderDecoration

/**
 * Adapter observer of the conversation list: resets the sticky header caches when the
 * data changes and scrolls back to the first position after an insertion when requested.
 */
class ScrollOnInsertObserver(
    val dataHolder: StickyHeaderDecoration,
    val activity: ConversationActivity
) : RecyclerView.AdapterDataObserver() {
    /**
     * Any data change drops both the cached header positions and the cached headers.
     */
    override fun onChanged() {
        ((dataHolder.headerRenderer.positionCache) as HeaderPositionCache).reset()
        dataHolder.headerCache.clear()
    }
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        // The flag is cleared first, so only one insertion per request leads to the call with
        // position 0.
        if (activity.scrollToLatestPending) {
            activity.scrollToLatestPending = false
            activity.binding.messagesList.scrollToPosition(0)
        }
    }
}
