/*
 * Holds its own copy of the list and, on each new list, lets DiffUtil compare old and new so the
 * RecyclerView gets only row changes. Each row hides the sender name on the user's own messages
 * and places the bubble by horizontal bias.
 */
package chat.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import chat.ChatMessage
import com.calvavex.shared.databinding.ViewChatMessageCellBinding

/**
 * The chat dialog's messages, oldest first: the other participants' on the start side under their
 * names, the user's own on the end side.
 */
class ChatMessageAdapter : RecyclerView.Adapter<ChatMessageAdapter.MessageViewHolder>() {

    /**
     * The rows' backing list, refilled in place by submitList.
     */
    private val items = ArrayList<ChatMessage>()

    /** Shows [messages] in place of the current ones, animating only what changed. */
    fun submitList(messages: List<ChatMessage>?) {
        val newList = messages.orEmpty()
        // calculateDiff runs synchronously while items still holds the old messages, so items is
        // refilled only afterwards; clearing first would diff against an empty list.
        val diff = DiffUtil.calculateDiff(ChatMessageDiffCallback(items, newList))
        items.clear()
        items.addAll(newList)
        // Dispatched after the refill, so rebinding reads the new items.
        diff.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder =
        MessageViewHolder(ViewChatMessageCellBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        holder.bind(items[position])
    }

    class MessageViewHolder(private val binding: ViewChatMessageCellBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(message: ChatMessage) {
            val own = message.isOwnMessage
            binding.chatSenderName.text = message.senderName
            binding.chatSenderName.visibility = if (own) View.GONE else View.VISIBLE
            binding.chatMessageText.text = message.message
            binding.chatMessageText.isOutgoing = own
            val params = binding.chatMessageText.layoutParams as ConstraintLayout.LayoutParams
            params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            // With the end anchored to the parent, bias 1 puts the user's bubble at the end and 0
            // puts others' at the start; a recycled cell gets both set on every bind.
            params.horizontalBias = if (own) 1f else 0f
            binding.chatMessageText.layoutParams = params
        }
    }
}
