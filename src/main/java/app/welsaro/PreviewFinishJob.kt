package app.welsaro

import com.calvavex.shared.ui.waitingroom.WelsaRoActivity

/**
 * appointmentState 를 갱신한 뒤 Activity 를 종료한다.
 */
class PreviewFinishJob(
    private val activity: WelsaRoActivity,
) {
    suspend operator fun invoke() {
        // finish() runs only after the refresh has returned.
        activity.appointmentState.refresh()
        activity.finish()
    }
}
