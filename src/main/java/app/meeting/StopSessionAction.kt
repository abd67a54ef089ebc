/*
 * Ends a meeting session: it stops the audio session, marks the shared meeting state STOPPED and
 * hands the observers a status-code callback.
 */
package app.meeting

import app.lanrevan.IndexedCallback
import app.ui.compose.FlowRepository
import app.util.BitmapUtils
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionStatusCode
import com.xodee.client.audio.audioclient.AudioClient

internal class StopSessionAction(
    private val state: FlowRepository,
    private val statusCode: MeetingSessionStatusCode
) {

    /**
     * With no audio client, the safe call skips stopSession.
     */
    suspend operator fun invoke() {
        (state.audioClient as AudioClient?)?.stopSession()
        AuthenticatedAccount.state = MeetingState.STOPPED
        // The state is set before the observers are passed on.
        BitmapUtils.forEachObserver(state.observers as Set<*>, IndexedCallback(statusCode, 21))
    }
}
