/*
 * A reducer that writes an async result into one of the two state fields, chosen by kind.
 */
package attachpayment.ui

import app.state.Async

internal class StateCopier(
    private val kind: Int,
) : (AttachPaymentState, Async<*>) -> AttachPaymentState {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(state: AttachPaymentState, value: Async<*>) = when (kind) {
        // Kind 0 fills payload; any other kind, including the 1 used by COPY_LINK, fills
        // linkPaymentAccount.
        0 -> state.copy(payload = value as Async<AttachPaymentPayload>)
        else -> state.copy(linkPaymentAccount = value)
    }

    companion object {
        val COPY_PAYLOAD = StateCopier(0)
        val COPY_LINK = StateCopier(kind = 1)
    }
}
