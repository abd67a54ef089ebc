package messaging

import com.calvavex.messaging.common.model.Message

/** The signed-in user's message, as the messaging socket told of it. */
class MessageSent(val message: Message) : EventMarker
