package com.calvavex.clients.module.messenger.messages.base

import com.calvavex.clients.core.celladapter.Cell

/**
 * Receives taps on the conversations list: a stored conversation by its id, a contact without one
 * by the contact's id and the row's title.
 */
class MessagingConversationsCellListener(
    val onConversationClicked: (conversationId: String) -> Unit,
    val onCreateConversationClicked: (contactId: String, title: String) -> Unit
) : Cell.Listener
