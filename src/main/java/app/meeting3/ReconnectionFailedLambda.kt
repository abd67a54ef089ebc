/*
 * After 30 seconds, marks reconnection as failed, emits ReconnectionFailed, leaves the room, and
 * launches the session-end routine in the view model scope.
 */
package app.meeting3

import androidx.lifecycle.viewModelScope
import com.calvavex.shared.models.THEvent
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun ChimeMeetingController.reconnectionFailedLambda() {
        delay(TimeUnit.SECONDS.toMillis(30))
        reconnectFailed = true
        sessionEvents.tryEmit(THEvent.THSessionEvent.ReconnectionFailed)
        onLeaveRoom()
        viewModelScope.launch { sessionEndRoutine() }
    }
