/*
 * Collects network status updates from the monitor into a kind-0 ConnectionStateCollector,
 * suspending until the flow ends or is cancelled.
 */
package messaging

import kotlinx.coroutines.CoroutineScope
import network2.NetworkMonitor

class ConnectionStateObserver(
    private val networkMonitor: NetworkMonitor,
    private val owner: SessionOwner
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        networkMonitor.status.collect(ConnectionStateCollector(owner, 0))
    }
}
