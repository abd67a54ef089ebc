/*
 * Passes session state to an ActivityResult handler only while the activity is resumed; launch
 * suspends until the lifecycle is destroyed.
 */
package session

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.calvavex.shared.ui.session.SessionActivity
import kotlinx.coroutines.flow.collectLatest

class StateResumeLauncher(private val activity: SessionActivity) {

    suspend fun launch() {
        activity.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            activity.sessionViewModel.sessionState.collectLatest(ActivityResult(activity))
        }
    }
}
