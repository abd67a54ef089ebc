/*
 * Passes each network status to disconnectWaitContinuation. collectLatest cancels an unfinished
 * refresh whenever a newer status arrives.
 */
package telehealth

import kotlinx.coroutines.flow.collectLatest

internal suspend fun observeConnectionContinuation(controller: BaseTelehealthViewModel) {
    val networkObserver = controller.networkObserver.status
    networkObserver.collectLatest { status ->
        disconnectWaitContinuation(controller, status)
    }
}
