package diffing

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.calvavex.clients.module.messenger.conversation.base.list.model.IMessageViewState
import com.calvavex.clients.module.messenger.conversation.base.list.model.OwnMessageViewState

/**
 * Tells a conversation's messages apart by id (a message keeps its id while its text, status or
 * grouping changes). [kind] names the list it serves; the conversation's is the only one.
 */
class ItemDiffCallback(private val kind: Int) : DiffUtil.ItemCallback<IMessageViewState>() {

    override fun areItemsTheSame(oldItem: IMessageViewState, newItem: IMessageViewState): Boolean =
        oldItem.messageId == newItem.messageId

    /**
     * The view states are rebuilt on every load, so any difference in what a cell shows counts.
     */
    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: IMessageViewState, newItem: IMessageViewState): Boolean =
        oldItem.javaClass == newItem.javaClass && oldItem.content == newItem.content &&
            oldItem.grouped == newItem.grouped && oldItem.headerTitle == newItem.headerTitle && oldItem.user == newItem.user &&
            (oldItem !is OwnMessageViewState || newItem !is OwnMessageViewState || isSameStatus(oldItem, newItem))

    /** An own message's cell shows its status too: a message being sent that fails keeps its id. */
    private fun isSameStatus(oldItem: OwnMessageViewState, newItem: OwnMessageViewState): Boolean =
        oldItem.isFailed == newItem.isFailed && oldItem.isDelivered == newItem.isDelivered &&
            oldItem.statusOne == newItem.statusOne && oldItem.statusTwo == newItem.statusTwo &&
            oldItem.statusShown == newItem.statusShown && oldItem.counterpartReadAt == newItem.counterpartReadAt
}
