package app.meeting3

import com.amazonaws.services.chime.sdk.meetings.realtime.datamessage.DataMessage
import com.calvavex.shared.models.THEvent
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import org.json.JSONException
import org.json.JSONObject

/**
 * Puts the meeting's data messages back together: a long message arrives in chunks
 * (`{"id", "index", "total", "text"}`, in any order), any other message is whole. Each whole
 * message goes out on [messages] once all its chunks from the same sender are in.
 */
class ChimeDataMessageChunkCollector {
    private val pending = mutableMapOf<String, Array<String?>>()

    private val _messages = MutableSharedFlow<THEvent.THSessionEvent>(
        extraBufferCapacity = 64,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val messages: SharedFlow<THEvent.THSessionEvent> get() = _messages

    @Synchronized
    fun onDataMessageReceived(dataMessage: DataMessage) {
        val raw = String(dataMessage.data, Charsets.UTF_8)
        val chunk = try {
            JSONObject(raw).takeIf { it.has("id") && it.has("index") && it.has("total") && it.has("text") }
        } catch (e: JSONException) {
            null
        }
        if (chunk == null) {
            emit(dataMessage, raw)
            return
        }
        val total = chunk.getInt("total")
        val index = chunk.getInt("index")
        if (total <= 0 || index !in 0 until total) return
        val key = dataMessage.senderAttendeeId + "/" + chunk.getString("id")
        val parts = pending.getOrPut(key) { arrayOfNulls(total) }
        if (parts.size != total) return
        parts[index] = chunk.getString("text")
        if (parts.all { it != null }) {
            pending.remove(key)
            emit(dataMessage, parts.joinToString(""))
        }
    }

    private fun emit(dataMessage: DataMessage, text: String) {
        _messages.tryEmit(
            THEvent.THSessionEvent.DataMessageReceived(dataMessage.topic, text, dataMessage.senderAttendeeId)
        )
    }
}
