package app.ui.state

import com.calvavex.clients.module.messenger.conversation.base.list.model.OwnMessageViewState

/**
 * Whether the message can show a read receipt: it was delivered and a counterpart has read it.
 */
internal fun OwnMessageViewState.isEligibleForRead(): Boolean =
    isDelivered && counterpartReadAt.any { it.isRead }
