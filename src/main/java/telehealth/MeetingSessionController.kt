/*
 * Holds the meeting session and the lazily resolved use cases that StartMeetingSessionAction needs
 * to create it, and shuts that session down in refreshState. refreshState only sets sessionStopped
 * when no session exists or neither media flag is set. Otherwise it registers a
 * SessionStatusCallback before calling stopMedia, then suspends until that callback resumes the
 * continuation.
 */
package telehealth

import com.amazonaws.services.chime.sdk.meetings.session.MeetingSession
import com.calvavex.shared.repo.TelehealthRepository
import com.calvavex.shared.usecase.ConvertBaseConnectionInformationToJoinTokensUseCase
import com.calvavex.shared.usecase.ConvertJoinTokensToChimeObjectUseCase
import com.calvavex.shared.usecase.StartMeetingRoomUseCase
import meeting.MeetingMediaController
import app.meeting3.RealtimeEventObserver
import app.meeting3.SessionStatusCallback
import kotlinx.coroutines.suspendCancellableCoroutine
import org.kodein.di.DI
import org.kodein.di.instance

class MeetingSessionController(
    val di: DI
) : BaseTelehealthViewModel(di) {

    val startMeetingRoom by di.instance<StartMeetingRoomUseCase>()
    val telehealthRepository by di.instance<TelehealthRepository>()
    val convertJoinTokensToMeetingSessionConfiguration by di.instance<ConvertJoinTokensToChimeObjectUseCase>()
    val convertBaseConnectionInformationToJoinTokensUseCase by di.instance<ConvertBaseConnectionInformationToJoinTokensUseCase>()

    /**
     * Assigned by StartMeetingSessionAction; refreshState checks isInitialized first because
     * reading it before assignment throws.
     */
    lateinit var meetingSession: MeetingSession

    var sessionStopped = false
    var hasAudioActive = false
    var hasVideoActive = false

    val audioVideoObserver =
        RealtimeEventObserver(this)

    val meetingEventObserver =
        MeetingEventObserver(this)

    override suspend fun refreshState() {
        // Example: a session exists but both hasAudioActive and hasVideoActive are false, so
        // stopMedia is not called and only sessionStopped becomes true.
        if (!::meetingSession.isInitialized || !(hasAudioActive || hasVideoActive)) {
            sessionStopped = true
        } else {
            // Stop the media and wait until the session reports that it has stopped.
            suspendCancellableCoroutine<Unit> { cont ->
                (meetingSession.audioVideo as MeetingMediaController).addObserver(SessionStatusCallback(this, cont))
                (meetingSession.audioVideo as MeetingMediaController).stopMedia()
            }
        }
    }
}
