/*
 * Waits one second and then sends FlowEvent.DelayElapsed to the owner's navigator; if the
 * coroutine is cancelled during the delay, nothing is sent.
 */
package app.payment6

import app.linkscreens.FlowEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

public class ScheduledEmitCoroutine public constructor(
    private val owner: PaymentViewModel,
) {
    public suspend fun run(scope: CoroutineScope) {
        delay(1000L)
        owner.navigator.send(FlowEvent.DelayElapsed)
    }
}
