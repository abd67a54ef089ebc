package app.telehealth.waitingroom

import app.analytics.AdmitDecisionEvent
import app.call.ui.WaitingRoomEntryViewState
import app.prefs.LocalPreferences
import com.calvavex.shared.analytic.AnalyticsManager
import com.calvavex.shared.repo.SettingsRepository
import com.calvavex.shared.models.AdmitRequestGuestInfo
import com.calvavex.shared.websocket.SocketMessageBuilder
import com.calvavex.shared.websocket.THSocket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Keeps the host's waiting-room state. Every change goes through updateViewState, so viewState and
 * the flow hold the same value.
 */
class WaitingRoomController(
    val socket: THSocket,
    val messageBuilder: SocketMessageBuilder,
    val hostAnalyticsEventDelegate: AnalyticsManager,
    val localRepository: LocalPreferences,
    val settingsPrefs: SettingsRepository,
    scope: CoroutineScope
) {

    /** The attendees waiting in the waiting room (sent back by the host). */
    val pendingIds = mutableSetOf<String>()
    val joinRequestInfo = mutableMapOf<String, AdmitRequestGuestInfo>()
    var viewState = WaitingRoomViewState()
        private set
    private val _stateFlow = MutableStateFlow(WaitingRoomViewState())
    val stateFlow: StateFlow<WaitingRoomViewState> get() = _stateFlow

    val admittedUserIds = mutableListOf<String>()

    init {
        scope.launch { EventsSubscriptionCollector(this@WaitingRoomController).collect() }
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
        hostAnalyticsEventDelegate.track(AdmitDecisionEvent(true, admittedUserIds.contains(userID)))
        if (userID != null) admittedUserIds.add(userID)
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

    /** Turns the waiting guest away: the decline goes over the socket, then the entry leaves the list. */
    fun declineJoinRequest(entry: WaitingRoomEntryViewState) {
        val userID = entry.guestUuid
        socket.send(messageBuilder.buildDeclineAdmitUserMessage(userID))
        updateViewState(viewState.copy(activeJoinRequests = viewState.activeJoinRequests.filter { it != entry }))
        hostAnalyticsEventDelegate.track(AdmitDecisionEvent(false, admittedUserIds.contains(userID)))
        joinRequestInfo.entries.firstOrNull { it.value.guestUuid == userID }?.let { joinRequestInfo.remove(it.key) }
    }

    /** Hides the request from the dialog without answering it; the guest keeps waiting. */
    fun hideJoinRequest(entry: WaitingRoomEntryViewState) {
        updateViewState(
            viewState.copy(
                activeJoinRequests = viewState.activeJoinRequests.filter { it != entry },
                hiddenJoinRequests = viewState.hiddenJoinRequests + entry,
            )
        )
    }
}
