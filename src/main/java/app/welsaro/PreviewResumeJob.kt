/*
 * Runs the join-enabled collector each time the activity reaches RESUMED and cancels it on pause;
 * invoking this suspends until the activity is destroyed.
 */
package app.welsaro

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.calvavex.shared.ui.waitingroom.WelsaRoActivity

/**
 * Activity 가 RESUMED 상태일 때마다 [JoinEnabledCollector] 를 실행한다.
 */
class PreviewResumeJob(
    private val activity: WelsaRoActivity,
) {
    suspend operator fun invoke() {
        activity.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            JoinEnabledCollector(activity = activity).invoke()
        }
    }
}
