package session

import androidx.core.view.isVisible
import app.call.ui.SessionState
import com.calvavex.shared.ui.session.SessionActivity

/**
 * The call screen's handler of each session state: the controls of the state's layout are shown
 * (the primary ones until the session picks another) and render the state, the status header
 * says what the call waits for (the host, a connection) and the status line offers the clinician
 * sign-in where the state calls for it.
 */
class ActivityResult(private val activity: SessionActivity) : suspend (SessionState) -> Unit {
    override suspend fun invoke(state: SessionState) {
        activity.switchControls(state.layoutType ?: primary.PrimarySessionControls::class.java)
        activity.controls?.applyState(state)
        activity.viewBinding.sessionStatusHeader.text = state.status
        activity.viewBinding.sessionStatusHeader.isVisible = state.status != null
        activity.showSignInPrompt(state)
    }
}
