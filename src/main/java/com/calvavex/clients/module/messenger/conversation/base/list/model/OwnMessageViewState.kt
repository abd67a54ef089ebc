/*
 * Row state for a message with delivery tracking: an optional local id, failed and delivered
 * flags, mutable read data, and two optional status strings whose shown flag starts false.
 */
package com.calvavex.clients.module.messenger.conversation.base.list.model

import app.kodein.MessagingMember
import app.read.model.ReadAtData

internal class OwnMessageViewState(
    override val messageId: String,
    override val content: String,
    override val user: MessagingMember,
    override val createdAt: Long,
    override val headerTitle: String,
    val localId: String?,
    val isFailed: Boolean,
    val isDelivered: Boolean,
    var counterpartReadAt: List<ReadAtData>,
    var statusOne: String? = null,
    var statusTwo: String? = null,
    var statusShown: Boolean = false,
    override var grouped: Boolean = true,
) : IMessageViewState
