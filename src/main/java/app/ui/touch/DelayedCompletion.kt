package app.ui.touch

import kotlinx.coroutines.delay

private class DelayedCompletion(
  private val delayMillis: Long,
  private val holder: DelayHolder
) {
  suspend fun run() {
    // Waits in two steps, then fails the pending continuation with a timeout.
    delay(delayMillis - 1)
    delay(1)
    // Does nothing if no continuation is pending. The exception carries the full requested delay.
    holder.continuation?.resumeWith(Result.failure(DelayTimeoutException(delayMillis)))
  }
}
