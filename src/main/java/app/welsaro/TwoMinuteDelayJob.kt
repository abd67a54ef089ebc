/*
 * Two minutes after run starts, this sets hideConnectionStatusUpdate. If the coroutine is
 * cancelled sooner, the state is left unchanged.
 */
package app.welsaro

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay

class TwoMinuteDelayJob(
    private val viewModel: PreviewViewModel
) {
    suspend fun run() {
        val delayMillis = TimeUnit.MINUTES.toMillis(2)
        delay(delayMillis)
        viewModel.setState(
            viewModel.state.copy(hideConnectionStatusUpdate = true)
        )
    }
}
