package app.state

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Suspends forever, so the coroutine running it only ends when it is cancelled.
 */
internal fun IdleWaitLambda(): suspend CoroutineScope.() -> Unit = {
    delay(Long.MAX_VALUE)
}
