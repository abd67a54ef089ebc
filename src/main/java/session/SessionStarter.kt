/*
 * Session events are collected only while the activity is resumed. Collection is cancelled when
 * the activity leaves that state, and a new collector starts each time it resumes.
 */
package session

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.calvavex.shared.ui.session.SessionActivity

class SessionStarter(
    private val activity: SessionActivity,
) {
    /**
     * Collects session events while the activity is resumed.
     */
    suspend fun start() {
        activity.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            SessionEventCollector(activity).collect()
        }
    }
}
