/*
 * Collects auth states only while the activity is started. Each restart collects anew, and the
 * state flow replays its current state first.
 */
package app.auth.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.calvavex.auth.AuthActivity

/**
 * Runs [AuthRequestCollector.collect] while [activity] is at least started
 */
internal class LifecycleStartCollector(private val activity: AuthActivity) {

    suspend fun start() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            AuthRequestCollector(activity).collect()
        }
    }

}
