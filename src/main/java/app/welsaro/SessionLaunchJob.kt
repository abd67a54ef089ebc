/*
 * Refreshes the appointment state, then starts the session screen through the activity's
 * permission launcher. The intent carries the current intent's extras plus the join credentials.
 */
package app.welsaro

import android.content.Intent
import com.calvavex.shared.models.BaseConnectionInformation
import com.calvavex.shared.ui.session.SessionActivity
import com.calvavex.shared.ui.waitingroom.WelsaRoActivity

/**
 * SessionActivity 로 입장을 명령하는 코드이다.
 */
class SessionLaunchJob(
    private val activity: WelsaRoActivity,
    private val information: BaseConnectionInformation,
) {
    suspend operator fun invoke() {
        // The refresh is awaited, so the intent is built only after it returns.
        activity.appointmentState.refresh()
        val intent =
            Intent(activity, SessionActivity::class.java).apply {
                // With CLEAR_TOP, if a SessionActivity is already in this task, the activities
                // above it are closed instead of a new one being stacked.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP

                // 현재 Intent 의 extra 값을 그대로 넘긴다.
                putExtras(activity.intent)

                // 입장 정보를 추가한다.
                putExtra(
                    "roomJoinCredentials",
                    information,
                )
            }
        activity.permissionLauncher.launch(intent)
    }
}
