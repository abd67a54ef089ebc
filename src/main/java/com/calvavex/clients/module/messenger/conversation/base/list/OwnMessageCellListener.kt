package com.calvavex.clients.module.messenger.conversation.base.list

import com.calvavex.clients.core.celladapter.Cell

/**
 * Receives a long press on the client's own message (its id, text, whether sending it failed and
 * whether the others read it) and a tapped link in it.
 */
class OwnMessageCellListener(
    val onLongClick: (messageId: String, content: String, isFailed: Boolean, isRead: Boolean) -> Boolean,
    val onLinkClick: (url: String) -> Unit
) : Cell.Listener
