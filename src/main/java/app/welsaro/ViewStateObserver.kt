/*
 * Redraws the connection-quality label for each state that the activity's appointment state flow
 * emits, handing it to a new ConnectionQualityUpdater.
 */
package app.welsaro

import com.calvavex.shared.ui.waitingroom.WelsaRoActivity
import kotlinx.coroutines.flow.collectLatest

class ViewStateObserver(
    private val binding: WelsaRoActivity
){

    suspend fun run(){
        binding.appointmentState.stateFlow.collectLatest {
            ConnectionQualityUpdater(binding).run(it)
        }
    }
}
