package com.calvavex.clients.module.messenger.conversation.base.list

import android.view.View
import com.calvavex.clients.core.celladapter.Cell
import com.calvavex.clients.databinding.ItemMessageCellBinding
import com.calvavex.clients.module.messenger.conversation.base.list.model.MessageViewState

/**
 * Another member's message: the sender's avatar and name (left out when it follows the sender's
 * previous message), the text with its links, and the sender's away mark.
 */
internal class MessageCell(binding: ItemMessageCellBinding) :
    Cell<MessageViewState, ItemMessageCellBinding, MessageCellListener>(binding) {

    override fun syncUiWithItem(binding: ItemMessageCellBinding) {
        val item = item ?: return
        val showSender = !item.grouped
        binding.avatar.visibility = if (showSender) View.VISIBLE else View.INVISIBLE
        binding.avatar.setMemberInitials(initials(item.user.name))
        binding.senderName.visibility = if (showSender) View.VISIBLE else View.GONE
        binding.senderName.text = item.user.name
        binding.statusText.visibility = if (item.user.isAway) View.VISIBLE else View.GONE
        binding.contentView.showWithLinks(item.content, listener?.onLinkClick)
        binding.contentView.setOnLongClickListener { listener?.onLongClick?.invoke(item.messageId, item.content) ?: false }
        binding.containerView.setOnLongClickListener { listener?.onLongClick?.invoke(item.messageId, item.content) ?: false }
    }
}
