package jsontext

import kotlinx.serialization.json.JsonPrimitive

/**
 * Writes a JSON object's key as JSON writes it: quoted, with its special characters escaped.
 */
object JsonKeyWriter {
    fun write(key: String, out: StringBuilder) {
        // A string primitive prints itself quoted and escaped.
        out.append(JsonPrimitive(key).toString())
    }
}
