package com.calvavex.shared.usecase

import org.json.JSONObject
import java.util.UUID

/**
 * Cuts a chat message into the meeting's data messages: a message that fits one data message goes
 * whole, a longer one in chunks `{"id", "index", "total", "text"}`, which the receivers'
 * [app.meeting3.ChimeDataMessageChunkCollector] puts back together.
 */
class ConvertChatMessageToChimeChunkUseCase(private val maxBytes: Int = MAX_DATA_MESSAGE_BYTES) {

    operator fun invoke(text: String): List<ByteArray> {
        val whole = text.toByteArray(Charsets.UTF_8)
        if (whole.size <= maxBytes && !looksLikeChunk(text)) return listOf(whole)
        val id = UUID.randomUUID().toString()
        // Room for the chunk's own JSON around its text; characters are cut whole, never a UTF-16 pair apart.
        val budget = (maxBytes - OVERHEAD_BYTES) / 6
        val parts = mutableListOf<String>()
        var start = 0
        while (start < text.length) {
            var end = minOf(start + budget, text.length)
            if (end < text.length && Character.isHighSurrogate(text[end - 1])) end--
            parts += text.substring(start, end)
            start = end
        }
        return parts.mapIndexed { index, part ->
            JSONObject()
                .put("id", id)
                .put("index", index)
                .put("total", parts.size)
                .put("text", part)
                .toString()
                .toByteArray(Charsets.UTF_8)
        }
    }

    /** A whole message that reads as a chunk would be taken for one: it goes as a chunk of one. */
    private fun looksLikeChunk(text: String): Boolean = try {
        JSONObject(text).let { it.has("id") && it.has("index") && it.has("total") && it.has("text") }
    } catch (e: org.json.JSONException) {
        false
    }

    companion object {
        /** The largest data message a meeting carries. */
        const val MAX_DATA_MESSAGE_BYTES = 2048
        private const val OVERHEAD_BYTES = 128
    }
}
