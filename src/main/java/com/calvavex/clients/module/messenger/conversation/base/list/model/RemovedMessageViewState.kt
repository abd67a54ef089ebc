/*
 * Row state for a removed message; its fields match MessageViewState exactly, so only the class
 * distinguishes the two.
 */
package com.calvavex.clients.module.messenger.conversation.base.list.model

import app.kodein.MessagingMember

internal class RemovedMessageViewState(
    override val messageId: String,
    override val content: String,
    override val user: MessagingMember,
    override val createdAt: Long,
    override val headerTitle: String,
    val users: List<MessagingMember>,
    override var grouped: Boolean = true
) : IMessageViewState
