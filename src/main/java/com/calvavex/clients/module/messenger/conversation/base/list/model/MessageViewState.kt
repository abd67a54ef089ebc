/*
 * Plain row state for a message that adds a header title and a members list to the shared fields;
 * grouped starts true unless passed.
 */
package com.calvavex.clients.module.messenger.conversation.base.list.model

import app.kodein.MessagingMember

internal class MessageViewState(
    override val messageId: String,
    override val content: String,
    override val user: MessagingMember,
    override val createdAt: Long,
    override val headerTitle: String,
    val users: List<MessagingMember>,
    override var grouped: Boolean = true
) : IMessageViewState
