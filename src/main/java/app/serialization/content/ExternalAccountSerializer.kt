/*
 * Chooses the concrete ExternalAccount type while decoding JSON by reading each element's "object"
 * field.
 */
package app.serialization.content

import app.account.ExternalAccount
import app.account.LinkedAccount
import app.account.StandardAccount
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

object ExternalAccountSerializer : JsonContentPolymorphicSerializer<ExternalAccount>(ExternalAccount::class) {
    /**
     * Two "object" values map to LinkedAccount. Any other value, or a missing field, falls back to
     * StandardAccount. The element must be a JSON object, or jsonObject throws.
     */
    override fun selectDeserializer(element: JsonElement) = when (element.jsonObject["object"]?.jsonPrimitive?.content) {
        "linked_account", "financial_connections.account" -> LinkedAccount.serializer()
        else -> StandardAccount.serializer()
    }
}
