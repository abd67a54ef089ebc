/*
 * Shared contract for conversation rows: message id, sender, text, timestamp and a mutable grouped
 * flag, as a serializable header item.
 */
package com.calvavex.clients.module.messenger.conversation.base.list.model

import com.calvavex.clients.core.celladapter.HeaderItem
import java.io.Serializable
import app.kodein.MessagingMember

interface IMessageViewState : HeaderItem, Serializable {
    val messageId: String
    val user: MessagingMember
    val content: String
    val createdAt: Long
    var grouped: Boolean
}
