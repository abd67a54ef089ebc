/*
 * Tells DiffUtil how the old and new chat message lists relate.
 */
package chat.dialog

import androidx.recyclerview.widget.DiffUtil
import chat.ChatMessage

class ChatMessageDiffCallback(private val oldList: ArrayList<ChatMessage>, private val newList: List<ChatMessage>) : DiffUtil.Callback() {

    /**
     * Identity is sender plus text, not the message's own id.
     */
    override fun areItemsTheSame(i: Int, i2: Int): Boolean {
        return oldList[i].senderUuid ==
                newList[i2].senderUuid &&
                oldList[i].message ==
                newList[i2].message
    }

    /**
     * If the same sender repeats the same text with a new messageUuid, the item counts as the same
     * but changed, so it is rebound rather than inserted.
     */
    override fun areContentsTheSame(i: Int, i2: Int): Boolean {
        return oldList[i].messageUuid ==
                newList[i2].messageUuid
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun getOldListSize(): Int {
        return oldList.size
    }
}
