/*
 * Encodes and decodes JsonObject by passing it through a MapSerializer of String to JsonElement.
 * Each direction first calls verifyEncoder or verifyDecoder on the encoder or decoder, and only
 * then touches the stream. Decoding wraps the resulting map in a new JsonObject, and the
 * descriptor is JsonObjectDescriptor.
 */
package app.injection3

import jsonsupport.verifyDecoder
import jsonsupport.verifyEncoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

public object JsonObjectSerializer : KSerializer<JsonObject> {
    override val descriptor: SerialDescriptor = JsonObjectDescriptor
    override fun serialize(encoder: Encoder, value: JsonObject) {
        verifyEncoder(encoder)
        val mapSerializer = MapSerializer(String.serializer(), JsonElement.serializer())
        mapSerializer.serialize(encoder, value)
    }
    override fun deserialize(decoder: Decoder): JsonObject {
        verifyDecoder(decoder)
        val mapSerializer = MapSerializer(String.serializer(), JsonElement.serializer())
        // An empty map from the decoder gives an empty JsonObject.
        val map = mapSerializer.deserialize(decoder)
        return JsonObject(map)
    }
}
