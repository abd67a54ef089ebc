package listeners

import android.view.View
import com.calvavex.shared.ui.session.SessionActivity

/**
 * The call screen's end-call button: the user leaves the call; the session then reports its end,
 * which opens the post-call screen (session.SessionEventHandler).
 */
class EndCallClickListener(
    private val activity: SessionActivity,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.sessionViewModel().onLeaveRoom()
    }
}
