package com.calvavex.shared.websocket

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject

/** Reads a message received on the room channel into its [SocketEvent]. */
class SocketEventsConverter(private val gson: Gson) {

    fun convert(message: Any?): SocketEvent {
        val json: JsonElement = when (message) {
            is JsonElement -> message
            is String -> gson.fromJson(message, JsonElement::class.java)
            else -> gson.toJsonTree(message)
        } ?: return SocketEvent.UnknownEvent("")
        if (!json.isJsonObject) return SocketEvent.UnknownEvent(json.toString())
        val obj: JsonObject = json.asJsonObject
        val type = obj.get("type")?.takeIf { it.isJsonPrimitive }?.asString
        return when {
            type == SocketEvent.AcknowledgeEvent.TYPE ->
                SocketEvent.AcknowledgeEvent(obj.get("acknowledged_message_id")?.takeIf { it.isJsonPrimitive }?.asString)
            type != null && obj.has("message_id") -> SocketEvent.ParticipantEvent(
                type,
                obj.get("message_id").asString,
                obj.get("sender_uuid")?.takeIf { it.isJsonPrimitive }?.asString,
                obj.get("payload")?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject(),
            )
            else -> SocketEvent.UnknownEvent(obj.toString())
        }
    }
}
