/*
 * Screen state whose two async fields start Uninitialized and are replaced through copy as each
 * call progresses.
 */
package attachpayment.ui

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

internal data class AttachPaymentState(
    val payload: Async<AttachPaymentPayload> = Uninitialized,
    val linkPaymentAccount: Async<*> = Uninitialized,
) : MavericksState
