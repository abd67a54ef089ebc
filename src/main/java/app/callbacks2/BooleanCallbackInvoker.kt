/*
 * Calls the callback with true for kind 1 and false for any other kind.
 */
package app.callbacks2

class BooleanCallbackInvoker(
    private val callback: ContentLambda,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> callback.invoke(true)
            else -> callback.invoke(false)
        }
    }
}
