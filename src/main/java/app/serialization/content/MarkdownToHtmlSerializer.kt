/*
 * Leaves strings unchanged when encoding. When decoding, it passes the decoded text through every
 * pattern/replacement pair in MarkdownRules.
 */
package app.serialization.content

import app.markdown.MarkdownRules
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object MarkdownToHtmlSerializer : KSerializer<String> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("MarkdownToHtml", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: String) {
        // No rules are applied or undone here, so encoding a decoded value writes the already
        // transformed text.
        encoder.encodeString(value)
    }

    override fun deserialize(decoder: Decoder): String {
        var currentVal = decoder.decodeString()
        // Each rule runs on the output of the previous one, so the order of
        // MarkdownRules.replacements can change the result.
        MarkdownRules.replacements.forEach { (pattern, replacer) -> currentVal = pattern.replace(currentVal, replacer) }
        return currentVal
    }
}
