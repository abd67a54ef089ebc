package com.calvavex.messaging.common.network.websicket

import com.calvavex.messaging.common.model.Contact
import com.calvavex.messaging.common.model.Conversation
import com.calvavex.messaging.common.model.Message
import moe.banana.jsonapi2.ArrayDocument

/**
 * What the messaging socket received last. Plain classes, so each event counts as new even when
 * it carries the same resources as the one before.
 */
sealed class WebSocketEvent {
    /** Nothing received yet. */
    object InitialWebSocketEvent : WebSocketEvent()

    class MessagesEvent(val data: List<MessageEventData>) : WebSocketEvent()

    class ContactEvent(val data: ArrayDocument<Contact>) : WebSocketEvent()

    class ConversationEvent(val data: List<ConversationEventData>) : WebSocketEvent()
}

/** A message the socket told of, and what happened to it. */
class MessageEventData(val message: Message, val status: ActionStatus)

/** A conversation the socket told of, and whether the event marks it read. */
class ConversationEventData(val conversation: Conversation, val isRead: Boolean)
