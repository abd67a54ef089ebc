package messaging

import com.calvavex.messaging.common.model.Message

/** Someone else's message, as the messaging socket told of it. */
class MessageReceived(val message: Message) : EventMarker
