/*
 * Chooses the ContentEntry subtype from each JSON object's "type" field, where "text" gives
 * TextEntry and "image" gives ImageEntry.
 */
package app.serialization.content

import app.content.ContentEntry
import app.content.ImageEntry
import app.content.TextEntry
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

object TypedContentSerializer : JsonContentPolymorphicSerializer<ContentEntry>(ContentEntry::class) {
    /**
     * There is no fallback here. A missing or unrecognised type throws IllegalArgumentException
     * with the offending value, and that exception propagates out of the decode call.
     */
    override fun selectDeserializer(element: JsonElement) = when (element.jsonObject["type"]?.jsonPrimitive?.content) {
        "text" -> TextEntry.serializer()
        "image" -> ImageEntry.serializer()
        else -> throw IllegalArgumentException("Unknown type! ${element.jsonObject["type"]?.jsonPrimitive?.content}")
    }
}
