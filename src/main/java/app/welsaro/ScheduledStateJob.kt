/*
 * Waits until earlyAccess milliseconds before the start, measured from nowDate, then clears
 * isEarlyJoiner. For example, a start 30 minutes away with 10 minutes of early access waits 20
 * minutes.
 */
package app.welsaro

import java.util.Date
import kotlinx.coroutines.delay

class ScheduledStateJob(
    private val startDate: Date,
    private val nowDate: Date,
    private val earlyAccess: Long,
    private val viewModel: PreviewViewModel
) {
    suspend fun run() {
        val delayMillis = startDate.time - nowDate.time - earlyAccess
        val myModel = viewModel
        delay(delayMillis)
        myModel.setState(
            myModel.state.copy(isEarlyJoiner = false)
        )
    }
}
