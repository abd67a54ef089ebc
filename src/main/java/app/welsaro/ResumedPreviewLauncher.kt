/*
 * Collects and renders preview state only while the activity is RESUMED, stopping on pause and
 * restarting on resume.
 */
package app.welsaro

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.calvavex.shared.ui.waitingroom.WelsaRoActivity

suspend fun resumedPreviewLauncher(activity: WelsaRoActivity) {
    activity.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        previewFlowCollector(activity)
    }
}
