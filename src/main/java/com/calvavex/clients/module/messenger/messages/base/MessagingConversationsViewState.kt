package com.calvavex.clients.module.messenger.messages.base

/**
 * One row of the conversations list. A row of a stored conversation has its [conversationId]; a
 * row of a contact the client has no conversation with yet has none, but the [contactId] to start
 * one with. [title] names the other members, each followed by the away text while away.
 */
data class MessagingConversationsViewState(
    val conversationId: String?,
    val contactId: String?,
    val title: String,
    val initials: List<String>,
    val message: String,
    val time: String,
    val isUnread: Boolean
)
