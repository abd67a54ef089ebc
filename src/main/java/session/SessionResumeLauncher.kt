/*
 * Collects publisher events only while the activity is resumed and restarts collection on each
 * resume; collectLatest cancels a running handler when a newer event arrives.
 */
package session

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.calvavex.shared.ui.session.SessionActivity
import kotlinx.coroutines.flow.collectLatest

class SessionResumeLauncher(private val activity: SessionActivity) {

    suspend fun launch() {
        activity.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            activity.publisherViewModel.events.collectLatest(PublisherEventHandler(activity))
        }
    }
}
