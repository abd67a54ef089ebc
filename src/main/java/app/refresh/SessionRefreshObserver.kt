/*
 * Lifecycle observer that launches a coroutine on the event hub's state holder at each start. The
 * coroutine refreshes the hub only when more than ten seconds have passed since the last refresh.
 */
package app.refresh

import analytics.core.DelayHelper
import analytics.core.EventHub
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.launch

class SessionRefreshObserver(private val dataSource: EventHub) : DefaultLifecycleObserver {

    /**
     * This is set at construction, so a start within ten seconds of creation skips the refresh.
     */
    private var lastRefreshMillis = System.currentTimeMillis()
    private val refreshIntervalMillis = 10_000L // 10 seconds

    override fun onStart(owner: LifecycleOwner) {
        dataSource.stateHolder.secondary.launch(dataSource.stateHolder.tertiary) {
            val currentTime = System.currentTimeMillis()
            // The comparison is strict. For example, a start 12000 ms after the last refresh
            // triggers a refresh, while a start at exactly 10000 ms does not.
            if (currentTime - lastRefreshMillis > refreshIntervalMillis) {
                DelayHelper.refresh(dataSource)
                lastRefreshMillis = System.currentTimeMillis()
            }
        }
    }
}
