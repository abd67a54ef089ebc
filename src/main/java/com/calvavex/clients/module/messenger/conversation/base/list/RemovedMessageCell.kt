package com.calvavex.clients.module.messenger.conversation.base.list

import android.view.View
import com.calvavex.clients.core.celladapter.Cell
import com.calvavex.clients.databinding.ItemRemovedMessageCellBinding
import com.calvavex.clients.module.messenger.conversation.base.list.model.RemovedMessageViewState

/**
 * A deleted message: the sender's avatar and the text that says it was deleted; it takes no taps.
 */
internal class RemovedMessageCell(binding: ItemRemovedMessageCellBinding) :
    Cell<RemovedMessageViewState, ItemRemovedMessageCellBinding, Cell.Listener>(binding) {

    override fun syncUiWithItem(binding: ItemRemovedMessageCellBinding) {
        val item = item ?: return
        binding.avatar.visibility = if (item.grouped) View.INVISIBLE else View.VISIBLE
        binding.avatar.setMemberInitials(initials(item.user.name))
        binding.contentView.text = item.content
    }
}
