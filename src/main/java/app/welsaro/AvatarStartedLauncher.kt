/*
 * Runs the clinician avatar collector whenever the activity is STARTED, cancelling it on stop and
 * relaunching it on the next start.
 */
package app.welsaro

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.calvavex.shared.ui.waitingroom.WelsaRoActivity

suspend fun avatarStartedLauncher(activity: WelsaRoActivity) {
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        clinicianAvatarCollector(activity)
    }
}
