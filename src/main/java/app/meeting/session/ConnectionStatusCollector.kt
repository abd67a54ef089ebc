/*
 * Watches the socket's connection status and drives the room transitions. On connect, it emits
 * SessionSocketConnected, either enters the room or waits for the host, and sends the feature-flag
 * analytics event once per tracker. On disconnect, it emits SessionDisconnected unless isLeaving,
 * set by ConnectionEventCollector, is true or the view is reconnecting.
 */
package app.meeting.session

import events.AnalyticsEvent
import app.call.ui.ConnectionState
import com.calvavex.shared.models.THEvent
import com.calvavex.shared.websocket.SocketConnectionEvent
import kotlinx.coroutines.flow.collectLatest
import meeting.THMeetingController

/** Observes socket connection lifecycle and triggers join / disconnect transitions. */
internal class ConnectionStatusCollector(private val viewModel: THMeetingController) {
  suspend fun collect() {
    val vm = viewModel
    vm.socket.connectionStatus.collectLatest { connectionEvent ->
      if (connectionEvent == SocketConnectionEvent.SocketConnected) {
        vm.sessionEvents.value = THEvent.THSessionEvent.SessionSocketConnected
        if (!vm.isRoomOwner()) {
          // A host is detected only through a participant whose host flag is set.
          val hostParticipant =
            vm.state.participants.firstOrNull { it.host }
          // A non-owner waits only when no host is present and clinician auth is enabled; with a
          // host present, or with the feature off, it enters the room.
          if (hostParticipant == null && vm.getSettingsPrefs().isFeatureEnabled("feature_th_clinician_auth")) {
            vm.updateViewState(vm.state.copy(connectionState = ConnectionState.WAITING_HOST))
          } else {
            vm.onEnterRoom()
          }
        } else {
          vm.onEnterRoom()
        }
        val tracker = vm.getMetricsReporter()
        val noiseSuppressionEnabled = vm.getSettingsPrefsStore().preferences.getBoolean("noiseSuppressionEnabled", false)
        // Missing keys default to noise suppression disabled and the waiting room enabled.
        val waitingRoomEnabled = vm.getSettingsPrefsStore().preferences.getBoolean("keyWaitingRoomEnabled", true)
        val isHost = vm.isRoomOwner()
        // The flag status is reported only once per tracker.
        if (!tracker.flagStatusTracked) {
          val event = AnalyticsEvent(1)
          event.properties = mapOf(
            "noise_cancellation" to if (noiseSuppressionEnabled) "enabled" else "disabled",
            "waiting_room" to if (waitingRoomEnabled) "enabled" else "disabled",
            "is_host" to isHost,
          )
          vm.analyticsManager.track(event)
          tracker.flagStatusTracked = true
        }
      } else if (connectionEvent == SocketConnectionEvent.SocketDisconnected &&
        !vm.isLeaving && vm.state.connectionState != ConnectionState.RECONNECTING
      ) {
        // The event carries true when roomId is non-null, and false otherwise.
        vm.sessionEvents.value = THEvent.THSessionEvent.SessionDisconnected(vm.roomId != null)
      }
    }
  }
}
