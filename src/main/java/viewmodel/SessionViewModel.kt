package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.call.ui.ConnectionState
import app.call.ui.SessionNotification
import app.call.ui.SessionState
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionConfiguration
import com.calvavex.shared.models.THEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import media.HandleWrapper

/**
 * The call screen's session: its [state] (published on [sessionState], its connection also on
 * [connectionState]), the session's events ([eventFlow]) and the banners to show ([audioBadge]).
 * A meeting controller ([meeting.THMeetingController]) enters and leaves the room.
 */
abstract class SessionViewModel : ViewModel() {

    private val _sessionState = MutableStateFlow(SessionState())

    /** The current state; always replaced through [updateState], so [sessionState] follows it. */
    val state: SessionState
        get() = _sessionState.value

    val sessionState: StateFlow<SessionState> = _sessionState

    /** The connection of the session, as the screen observes it. */
    val connectionState: LiveData<ConnectionState> =
        _sessionState.map { it.connectionState }.distinctUntilChanged().asLiveData()

    /** The banners the screen shows once at its top (a participant joined, ...). */
    val audioBadge: MutableLiveData<SessionNotification> = MutableLiveData()

    protected val _eventFlow = MutableStateFlow<THEvent.THSessionEvent>(THEvent.THSessionEvent.Loading)

    /** The session's events (joined, disconnected, errors...), the latest one kept. */
    val eventFlow: StateFlow<THEvent.THSessionEvent> = _eventFlow

    fun updateState(state: SessionState) {
        _sessionState.value = state
    }

    /** The joined meeting's media session, null until it is joined. */
    open val sessionInfo: HandleWrapper?
        get() = state.navigator

    /** The joined meeting's configuration, null until it is joined. */
    abstract fun meetingConfiguration(): MeetingSessionConfiguration?

    /** Takes the next step into the room (socket, meeting, audio). */
    abstract fun onEnterRoom()

    /** Leaves the room's meeting. */
    abstract fun leaveMeetingRoom()

    /** The user leaves the call: the meeting is left and the session reports its end. */
    open fun onLeaveRoom() {
        leaveMeetingRoom()
        updateState(state.copy(connectionState = ConnectionState.DISCONNECTED))
        // An appointment the host ended keeps its event: its dialog closes the screen
        if (_eventFlow.value !is THEvent.THSessionEvent.SessionHostEndedAppointment) {
            _eventFlow.value = THEvent.THSessionEvent.SessionDisconnected(true)
        }
    }

    /** The waiting room's view model of this session (its participants and join requests). */
    abstract fun waitingRoom(): Any

    val participantState: Any
        get() = waitingRoom()
}
