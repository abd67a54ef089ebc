/*
 * A successful tokenization result: the token id and its card id, which may be empty.
 */
package app.payment4

internal data class TokenData(val tokenId: String, val cardId: String) : TokenResult {

    override fun toString(): String = "Data(tokenId=$tokenId, cardId=$cardId)"
}
