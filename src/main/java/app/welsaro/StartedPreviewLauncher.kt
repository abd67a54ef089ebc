/*
 * Runs previewStartedBlock each time the activity reaches STARTED and cancels it when the activity
 * stops.
 */
package app.welsaro

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.calvavex.shared.ui.waitingroom.WelsaRoActivity

suspend fun startedPreviewLauncher(activity: WelsaRoActivity) {
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        previewStartedBlock(activity)
    }
}
