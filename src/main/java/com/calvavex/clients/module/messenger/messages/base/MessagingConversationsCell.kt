package com.calvavex.clients.module.messenger.messages.base

import com.calvavex.clients.core.celladapter.Cell
import com.calvavex.clients.databinding.ItemConversationsCellBinding

/**
 * A conversation row: the members' initials with the unread dot, their names, the last message and
 * its time.
 */
class MessagingConversationsCell(binding: ItemConversationsCellBinding) :
    Cell<MessagingConversationsViewState, ItemConversationsCellBinding, MessagingConversationsCellListener>(binding) {

    override fun syncUiWithItem(binding: ItemConversationsCellBinding) {
        val item = item ?: return
        with(binding.iconView) {
            titles = item.initials
            singleChat = item.initials.size <= 1
            unread = item.isUnread
            invalidate()
        }
        binding.titleLabel.setTitle(item.title)
        binding.messageLabel.text = item.message
        binding.timeLabel.text = item.time
        binding.root.setOnClickListener { onConversationClicked(item, this) }
    }

    companion object {
        /**
         * A row with a conversation opens it; a contact's row starts one with the contact.
         */
        fun onConversationClicked(item: MessagingConversationsViewState, cell: MessagingConversationsCell) {
            val listener = cell.listener ?: return
            val conversationId = item.conversationId
            if (conversationId != null) {
                listener.onConversationClicked(conversationId)
            } else if (item.contactId != null) {
                listener.onCreateConversationClicked(item.contactId, item.title)
            }
        }
    }
}
