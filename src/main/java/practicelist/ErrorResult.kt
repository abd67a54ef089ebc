/*
 * A SelectionResult that carries a failure reason and prints as Error(reason=...).
 */
package practicelist

data class ErrorResult(
    val reason: String
) : SelectionResult {
    override fun toString(): String = "Error(reason=$reason)"
}
