/*
 * Posts a flush request to the hub's event queue, waits the policy interval, and repeats while the
 * scope stays active.
 */
package app.analytics3

import analytics.core.EventHub
import analytics.core.FlushRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class PeriodicFlushCoroutine(
    private val policy: TimedFlushPolicy,
    private val analytics: EventHub
) {
    suspend fun run(scope: CoroutineScope) {
        // A zero or negative interval would post flushes with no pause, so the loop never starts.
        if (policy.intervalMs <= 0) return
        while (scope.isActive) {
            analytics.eventQueue().post(FlushRequest)
            delay(policy.intervalMs)
        }
    }
}
