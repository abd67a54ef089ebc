/*
 * Binds one OwnMessageViewState to its row: the text with tappable links, the sent label, two
 * optional status lines and a long-press handler. The conversation list sets the status fields
 * before binding. The text and its container share one long-press listener.
 */
package com.calvavex.clients.module.messenger.conversation.base.list

import android.view.View
import com.calvavex.clients.core.celladapter.Cell
import com.calvavex.clients.databinding.ItemOwnMessageCellBinding
import com.calvavex.clients.module.messenger.conversation.base.list.model.OwnMessageViewState

/**
 * The client's own message: its text with its links, and under it the status lines (sent, read,
 * or not sent) while they are shown.
 */
internal class OwnMessageCell(binding: ItemOwnMessageCellBinding) :
    Cell<OwnMessageViewState, ItemOwnMessageCellBinding, OwnMessageCellListener>(binding) {

    override fun syncUiWithItem(binding: ItemOwnMessageCellBinding) {
        val item = item ?: return
        binding.contentView.showWithLinks(item.content, listener?.onLinkClick)
        // statusShown is set for failed messages and for the newest delivered one.
        binding.sentLabel.visibility = if (item.statusShown) View.VISIBLE else View.GONE
        binding.statusOneView.text = item.statusOne
        // Each status line is hidden when it is null or empty.
        binding.statusOneView.visibility = if (item.statusOne.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.statusTwoView.text = item.statusTwo
        binding.statusTwoView.visibility = if (item.statusTwo.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Read means counterpartReadAt is not empty. Without a listener the result is false, so
        // the press is not consumed.
        val onLongClick = View.OnLongClickListener {
            listener?.onLongClick?.invoke(item.messageId, item.content, item.isFailed, item.counterpartReadAt.isNotEmpty()) ?: false
        }
        binding.contentView.setOnLongClickListener(onLongClick)
        binding.containerView.setOnLongClickListener(onLongClick)
    }
}
