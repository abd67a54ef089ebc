/*
 * A failed tokenization result carrying a reason, which may be empty.
 */
package app.payment4

data class TokenError(val reason: String):TokenResult {

    override fun toString(): String = "Error(reason=$reason)"
}
