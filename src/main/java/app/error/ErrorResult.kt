/*
 * Error state with an optional reason; toString prints it as Error(reason=...).
 */
package app.error

data class ErrorResult(val reason: String?) : ResultState {
    override fun toString(): String = "Error(reason=$reason)"
}
