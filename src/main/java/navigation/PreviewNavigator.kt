package navigation

import app.welsaro.PreviewFinishJob
import com.calvavex.shared.ui.waitingroom.WelsaRoActivity

/** The waiting room's way out: the tree's [PreviewFinishJob] refreshes its state and closes the screen. */
class PreviewNavigator(private val activity: WelsaRoActivity) {
    suspend fun close() = PreviewFinishJob(activity)()
}
