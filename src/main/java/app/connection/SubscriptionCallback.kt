/*
 * Handles one subscription callback, chosen by kind. For received data, it turns the object into a
 * Gson tree and reads its action and status as unquoted strings. It parses the payload through the
 * owner's parseDocument and publishes the matching WebSocketEvent on the owner's eventFlow. Any
 * other kind logs the value and sets the owner to DISCONNECTED.
 */
package app.connection

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.internal.bind.JsonTreeWriter
import com.calvavex.messaging.common.model.Conversation
import com.calvavex.messaging.common.model.Message
import com.calvavex.messaging.common.network.websicket.Action
import com.calvavex.messaging.common.network.websicket.ActionStatus
import com.calvavex.messaging.common.network.websicket.ConversationEventData
import com.calvavex.messaging.common.network.websicket.MessageEventData
import com.calvavex.messaging.common.network.websicket.WebSocketEvent
import com.calvavex.messaging.common.network.websicket.isRead
import timber.log.Timber

/**
 * Subscription callback: kind 0 handles received data, any other kind handles a failure.
 */
class SubscriptionCallback(
    private val owner: MessagingSocket,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        when (kind) {
            0 -> {
                val gson = Gson()
                // Arbitrary data is serialized into a JSON tree; asJsonObject below throws if the
                // result is not an object, which includes null data.
                val recordElement: JsonElement = if (data == null) JsonNull.INSTANCE else {
                    val writer = JsonTreeWriter()
                    gson.toJson(data, data.javaClass, writer)
                    writer.get()
                }
                val record = recordElement.asJsonObject

                // toString() of a JSON string keeps its quotes, so they are stripped here
                var action = record.get("action").toString()
                // Only values with at least one character between the quotes are stripped, so
                // "\"read\"" becomes read while a two-character "\"\"" is kept as is.
                if (action.length >= 3) {
                    action = action.substring(1, action.length - 1)
                }
                // A missing status stays null and is passed to ActionStatus.from that way.
                val status = record.get("status")?.toString()?.let {
                    if (it.length >= 3) it.substring(1, it.length - 1) else it
                }
                // The payload keeps its full JSON text, because parseDocument parses a string.
                val payload = record.get("payload").toString()

                val actionStatus = ActionStatus.from(status)
                val actionType = Action.from(action)

                val eventFlow = owner.eventFlow

                // The switch uses the enum position: 1 carries a per-message status, 0 reduces the
                // status to a read flag, 2 passes the document unchanged, and any other action is
                // ignored.
                when (actionType.ordinal) {
                    // message events
                    1 -> {
                        val document = owner.parseDocument<Message>(payload)
                        val mapped = document.map { MessageEventData(it, actionStatus) }
                        eventFlow.value = WebSocketEvent.MessagesEvent(mapped)
                    }
                    // contact events
                    2 -> {
                        eventFlow.value = WebSocketEvent.ContactEvent(owner.parseDocument(payload))
                    }
                    // conversation events
                    0 -> {
                        val document = owner.parseDocument<Conversation>(payload)
                        val mapped = document.map { ConversationEventData(it, actionStatus.isRead()) }
                        eventFlow.value = WebSocketEvent.ConversationEvent(mapped)
                    }
                    else -> {
                    }
                }
            }

            else -> {
                // Non-Throwable data logs a null throwable, but the state still changes.
                Timber.e(data as? Throwable)

                owner.setState(
                    ConnectionState.DISCONNECTED
                )
            }
        }
    }
}
