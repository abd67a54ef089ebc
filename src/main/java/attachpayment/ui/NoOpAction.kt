/*
 * A shared do-nothing () -> Unit callback for places that require a handler.
 */
package attachpayment.ui

object NoOpAction : () -> Unit {
    override fun invoke() {
        //no-op
    }
}
