package session

import com.calvavex.shared.ui.session.SessionActivity
import kotlinx.coroutines.flow.collectLatest

class SessionEventCollector(
    private val activity: SessionActivity,
) {
    /**
     * Collects the session events and passes each one to [SessionEventHandler].
     */
    suspend fun collect() {
        // Each event gets a new handler. collectLatest cancels a handler that is still running
        // when the next event arrives.
        activity.sessionViewModel.eventFlow.collectLatest { event ->
            SessionEventHandler(activity).handle(event)
        }
    }
}
