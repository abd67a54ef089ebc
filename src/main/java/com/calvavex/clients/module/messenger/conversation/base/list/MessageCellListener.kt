package com.calvavex.clients.module.messenger.conversation.base.list

import com.calvavex.clients.core.celladapter.Cell

/**
 * Receives a long press on another member's message (its id and text) and a tapped link in it.
 */
class MessageCellListener(
    val onLongClick: (messageId: String, content: String) -> Boolean,
    val onLinkClick: (url: String) -> Unit
) : Cell.Listener
