package app.meeting.session

import app.analytics.events.AnalyticsEvent
import app.call.ui.ConnectionState
import com.calvavex.shared.models.THEvent
import com.calvavex.shared.websocket.SocketConnectionEvent
import kotlinx.coroutines.flow.collectLatest

/** Observes socket connection lifecycle and triggers join / disconnect transitions. */
internal class ConnectionStatusCollector(private val viewModel: TelehealthHostViewModel) {
  suspend fun collect() {
    val vm = viewModel
    vm.socket.connectionStatus.collectLatest { connectionEvent ->
      if (connectionEvent == SocketConnectionEvent.SocketConnected) {
        vm.sessionEvents.value = THEvent.THSessionEvent.SessionSocketConnected
        if (!vm.isCurrentUserHost()) {
          val hostParticipant =
            vm.state.participants.firstOrNull { it.isHost }
          // A non-host waits for the host only when no host is listed and the clinician auth flag
          // is on; otherwise the room is entered.
          if (hostParticipant == null && vm.backendFeatureFlagRepo.isFeatureEnabled("feature_th_clinician_auth")) {
            vm.updateState(vm.state.copy(connectionState = ConnectionState.WAITING_HOST))
          } else {
            vm.onEnterRoom()
          }
        } else {
          vm.onEnterRoom()
        }
        val tracker = vm.trackerState.value
        // Unset preferences default to noise suppression off and the waiting room on.
        val noiseSuppressionEnabled = vm.settingsPrefs.prefs.getBoolean("noiseSuppressionEnabled", false)
        val waitingRoomEnabled = vm.settingsPrefs.prefs.getBoolean("keyWaitingRoomEnabled", true)
        val isHost = vm.isCurrentUserHost()
        // The flag status is reported only once per tracker.
        if (!tracker.flagStatusTracked) {
          val event = AnalyticsEvent(1)
          // is_host is sent as a boolean, while the other two properties are "enabled" or
          // "disabled" strings.
          event.properties = mapOf(
            "noise_cancellation" to if (noiseSuppressionEnabled) "enabled" else "disabled",
            "waiting_room" to if (waitingRoomEnabled) "enabled" else "disabled",
            "is_host" to isHost,
          )
          tracker.analytics.track(event)
          tracker.flagStatusTracked = true
        }
      } else if (connectionEvent == SocketConnectionEvent.SocketDisconnected &&
        !vm.manuallyDisconnected && !vm.isReconnecting
      ) {
        vm.sessionEvents.value = THEvent.THSessionEvent.SessionDisconnected(vm.roomRepo.roomId)
      }
    }
  }
}
