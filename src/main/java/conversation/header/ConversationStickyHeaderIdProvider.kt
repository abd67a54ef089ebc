package conversation.header

import com.calvavex.clients.core.celladapter.CellAdapter
import com.calvavex.clients.core.celladapter.HeaderItem
import com.calvavex.clients.module.messenger.conversation.base.pagination.ConversationAdapter
import kotlin.math.abs

/**
 * The adapter must be a CellAdapter and each item a HeaderItem, or the casts throw; positions past
 * itemCount use the position.
 */
internal class ConversationStickyHeaderIdProvider(
    val adapter: ConversationAdapter,
    val headerOffset: Int,
) {

    // Items under the same header title share one id; otherwise the position is the id.
    fun getItemId(i: Int): Long =
        (if (adapter.itemCount > i)
            ((adapter as CellAdapter).getItem(i) as HeaderItem).headerTitle
        else null)
            ?.let { abs(it.hashCode()).toLong() }
            ?: i.toLong()
}
