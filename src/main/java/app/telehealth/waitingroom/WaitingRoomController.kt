package app.telehealth.waitingroom

import app.analytics.MeetingEventTracker
import app.call.ui.WaitingRoomEntryViewState
import app.prefs.LocalPreferences
import app.prefs.SharedPreferencesHolder
import com.calvavex.shared.models.AdmitRequestGuestInfo
import com.calvavex.shared.websocket.SocketMessageBuilder
import com.calvavex.shared.websocket.THSocket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Keeps the host's waiting-room state. Every change goes through updateViewState, so viewState and
 * the flow hold the same value.
 */
class WaitingRoomController(
    private val socket: THSocket,
    private val messageBuilder: SocketMessageBuilder,
    private val hostAnalyticsEventDelegate: MeetingEventTracker,
    private val localRepository: LocalPreferences,
    private val settingsPrefs: SharedPreferencesHolder,
    scope: CoroutineScope
) {

    private val pendingIds = mutableSetOf<String>()
    private val joinRequestInfo = mutableMapOf<String, AdmitRequestGuestInfo>()
    private var viewState = WaitingRoomViewState()
    private val _stateFlow = MutableStateFlow(WaitingRoomViewState())

    private val admittedUserIds = mutableListOf<String>()

    init {
        scope.launch { EventsSubscriptionCollector(this@WaitingRoomController) }
    }

    fun admitJoinRequest(entry: WaitingRoomEntryViewState) {
        val userID = entry.guestUuid
        val admit = messageBuilder.buildAdmitUserMessage(userID)
        socket.send(admit)
        val current = viewState

        // Filter uses equals, so every entry equal to the given one is removed. An entry not in
        // the list leaves it unchanged.
        updateViewState(
            current.copy(
                activeJoinRequests = viewState.activeJoinRequests.filter { it != entry }
            )
        )
        // Second flag is whether this guest id is already in admittedUserIds.
        hostAnalyticsEventDelegate.trackAdmitDecision(true, admittedUserIds.contains(userID))
        // Only the first entry with this guestUuid is removed. If none matches, the map is
        // unchanged.
        val item2 = joinRequestInfo.entries.firstOrNull { info ->
            info.value.guestUuid == userID
        }
        if (item2 != null) {
         joinRequestInfo.remove(item2.key)
        }

    }

    fun updateViewState(state: WaitingRoomViewState) {
        viewState = state
        _stateFlow.value = state
    }
}
