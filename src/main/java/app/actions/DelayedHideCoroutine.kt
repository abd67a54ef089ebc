package app.actions

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Waits four seconds, then resets the controls layout.
 */
class DelayedHideCoroutine(
    val host: BaseSessionControls,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The delay can be cancelled; if the scope is cancelled within 4000 ms, no reset happens.
        delay(TimeUnit.SECONDS.toMillis(4))
        host.resetControlsLayout()
    }
}
