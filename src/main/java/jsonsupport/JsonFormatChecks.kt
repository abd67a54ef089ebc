package jsonsupport

import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder

/**
 * The JSON tree serializers work only with the Json format: these fail for any other encoder or
 * decoder before anything is written or read.
 */
fun verifyEncoder(encoder: Encoder) {
    if (encoder !is JsonEncoder) {
        throw IllegalStateException(
            "This serializer can be used only with Json format.Expected Encoder to be JsonEncoder, got ${encoder::class}"
        )
    }
}

fun verifyDecoder(decoder: Decoder) {
    if (decoder !is JsonDecoder) {
        throw IllegalStateException(
            "This serializer can be used only with Json format.Expected Decoder to be JsonDecoder, got ${decoder::class}"
        )
    }
}
