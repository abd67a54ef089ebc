/*
 * Switches the active client: tears down the messaging socket, clears the stored messaging token,
 * tracks a DidSwitchClients event, then saves the new client id in preferences.
 */
package app.messaging3

import com.calvavex.clients.settings.IPreferenceRepository
import mixpanel.TrackMixpanelUseCase
import messaging.MessagingWebSocket
import messaging4.MessagingTokenStorage
import tracking.TrackingEvent

class ClientSwitcher(
    private val messagingWebSocket: MessagingWebSocket,
    private val messagingTokenStorage: MessagingTokenStorage,
    private val trackMixpanelUseCase: TrackMixpanelUseCase,
    private val preferenceRepository: IPreferenceRepository
) {

    suspend fun switchClient(clientId: Int) {
        messagingWebSocket.destroy()
        messagingTokenStorage.setMessagingTokenInfo(null)
        trackMixpanelUseCase.tracker.track(TrackingEvent.DidSwitchClients)
        // The new client id and the cleared shouldSelectUser flag are written last, after the old
        // messaging session is torn down.
        with(preferenceRepository) {
            currentClientId = clientId
            shouldSelectUser = false
        }
    }
}
